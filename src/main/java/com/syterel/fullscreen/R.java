package com.syterel.fullscreen;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int bg=0x7f020001;
        public static final int bg2=0x7f020002;
        public static final int bg2i=0x7f020003;
        public static final int bg2o=0x7f020004;
        public static final int bg2t=0x7f020005;
        public static final int bg3=0x7f020006;
        public static final int bg3i=0x7f020007;
        public static final int bg3o=0x7f020008;
        public static final int bg3t=0x7f020009;
        public static final int bg4=0x7f02000a;
        public static final int bg4i=0x7f02000b;
        public static final int bg4o=0x7f02000c;
        public static final int bg4t=0x7f02000d;
        public static final int bgi=0x7f02000e;
        public static final int bgo=0x7f02000f;
        public static final int bgt=0x7f020010;
        public static final int blackstrip=0x7f020011;
        public static final int btn1=0x7f020012;
        public static final int btn1accept=0x7f020013;
        public static final int btn1decline=0x7f020014;
        public static final int btn1endcall=0x7f020015;
        public static final int btn1o=0x7f020016;
        public static final int btn2=0x7f020017;
        public static final int btn2accept=0x7f020018;
        public static final int btn2decline=0x7f020019;
        public static final int btn2endcall=0x7f02001a;
        public static final int btn2o=0x7f02001b;
        public static final int btn3=0x7f02001c;
        public static final int btn3accept=0x7f02001d;
        public static final int btn3decline=0x7f02001e;
        public static final int btn3endcall=0x7f02001f;
        public static final int btn3o=0x7f020020;
        public static final int btn4=0x7f020021;
        public static final int btn4accept=0x7f020022;
        public static final int btn4decline=0x7f020023;
        public static final int btn4endcall=0x7f020024;
        public static final int btn4o=0x7f020025;
        public static final int callerid=0x7f020026;
        public static final int contact=0x7f020027;
        public static final int dp=0x7f020028;
        public static final int font=0x7f020029;
        public static final int fontcolor=0x7f02002a;
        public static final int fontstyle=0x7f02002b;
        public static final int ic_launcher=0x7f02002c;
        public static final int icon=0x7f02002d;
        public static final int preview=0x7f02002e;
        public static final int save=0x7f02002f;
        public static final int selectbackground=0x7f020030;
        public static final int selectbutton=0x7f020031;
        public static final int set1=0x7f020032;
        public static final int settings=0x7f020033;
        public static final int ssettings=0x7f020034;
        public static final int systemsettings=0x7f020035;
        public static final int themes=0x7f020036;
    }
    public static final class id {
        public static final int Cancel=0x7f06003d;
        public static final int System=0x7f060028;
        public static final int c_name=0x7f060036;
        public static final int c_number=0x7f060035;
        public static final int disc=0x7f06003b;
        public static final int font1=0x7f060027;
        public static final int frame1=0x7f060014;
        public static final int horizontalScrollView1=0x7f060008;
        public static final int imag1=0x7f060004;
        public static final int imag2=0x7f060003;
        public static final int image=0x7f060034;
        public static final int image1=0x7f060015;
        public static final int image2=0x7f060001;
        public static final int image5=0x7f060031;
        public static final int imageButton1=0x7f060030;
        public static final int imageButton2=0x7f060002;
        public static final int imageButton5=0x7f060033;
        public static final int imageVi1=0x7f060009;
        public static final int imageVi11=0x7f06000e;
        public static final int imageVi2=0x7f06000a;
        public static final int imageVi22=0x7f06000f;
        public static final int imageVi3=0x7f06000b;
        public static final int imageVi33=0x7f060010;
        public static final int imageVi4=0x7f06000c;
        public static final int imageVi44=0x7f060011;
        public static final int imageView1=0x7f060007;
        public static final int imageView2=0x7f06000d;
        public static final int inc1=0x7f060037;
        public static final int l1=0x7f060000;
        public static final int linearLayout1=0x7f06002f;
        public static final int linearLayout2=0x7f060032;
        public static final int list=0x7f060029;
        public static final int map_latlong=0x7f06002a;
        public static final int miss1=0x7f060039;
        public static final int missed=0x7f06002b;
        public static final int msg1=0x7f06003a;
        public static final int my_magic=0x7f060013;
        public static final int out1=0x7f060038;
        public static final int picset=0x7f060018;
        public static final int prefb=0x7f060026;
        public static final int preview=0x7f060012;
        public static final int radio0=0x7f06001c;
        public static final int radio1=0x7f06001d;
        public static final int radio2=0x7f06001e;
        public static final int radio3=0x7f06001f;
        public static final int radioGroup1=0x7f06001b;
        public static final int radioGroup2=0x7f060020;
        public static final int radioc0=0x7f060021;
        public static final int radioc1=0x7f060022;
        public static final int radioc2=0x7f060023;
        public static final int radioc3=0x7f060024;
        public static final int radioc4=0x7f060025;
        public static final int scrollView1=0x7f060017;
        public static final int setting=0x7f06001a;
        public static final int showmap=0x7f06003c;
        public static final int startAppBanner=0x7f060016;
        public static final int textVi1=0x7f06002d;
        public static final int textVie1=0x7f06002e;
        public static final int textView1=0x7f060005;
        public static final int textView2=0x7f060006;
        public static final int textView7=0x7f06003e;
        public static final int textView8=0x7f060040;
        public static final int textView9=0x7f06003f;
        public static final int theme=0x7f060019;
        public static final int time=0x7f06002c;
    }
    public static final class layout {
        public static final int c_picked=0x7f030000;
        public static final int choose=0x7f030001;
        public static final int cropping=0x7f030002;
        public static final int first=0x7f030003;
        public static final int font=0x7f030004;
        public static final int intermediate=0x7f030005;
        public static final int main=0x7f030006;
        public static final int main_activity=0x7f030007;
        public static final int map_activity=0x7f030008;
        public static final int missed=0x7f030009;
        public static final int new1=0x7f03000a;
        public static final int o_going=0x7f03000b;
        public static final int row_element=0x7f03000c;
        public static final int row_section=0x7f03000d;
        public static final int setting=0x7f03000e;
        public static final int showmapdialog=0x7f03000f;
        public static final int sms_inc=0x7f030010;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int codesc=0x7f040001;
        public static final int number=0x7f040002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050000;
        public static final int AppTheme=0x7f050001;
    }
}
