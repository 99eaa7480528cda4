/*
 * Binds a list of row_item objects to row_element views, showing each item's name and contact
 * number and an image decoded from its file. When an item has no path, it shows a placeholder
 * chosen by the background id given at construction. It also acts as a SectionIndexer over "#"
 * plus A to Z, mapping a section to the first row whose name's first character StringMatcher
 * accepts for that section, or for an earlier one.
 */
package com.syterel.fullscreen;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.List;

public class CustomAdapter extends BaseAdapter implements SectionIndexer {
	 
    Context context;
    List<row_item> rowItems;
    String backgroundId;
 
    CustomAdapter(Context context, List<row_item> rowItems, String backgroundId) {
        this.context = context;
        this.rowItems = rowItems;
        this.backgroundId = backgroundId;      
    }
  //My indexer section for the column
    private String mSections = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    @Override
    public int getCount() {       
        return rowItems.size();
    }
 
    @Override
    public Object getItem(int position) {
        return rowItems.get(position);
    }
 
    @Override
    public long getItemId(int position) {
        // indexOf returns the first equal item, so when equal items repeat, a later row gets the
        // id of the earlier one.
        return rowItems.indexOf(getItem(position));
    }
 
    /*private view holder class*/
    private class ViewHolder {
        ImageView profile_pic;
        TextView name;
        TextView contact_no;
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {       
        ViewHolder holder = null;
        String prefsName = "prefs";
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         
        // Inflates and finds the child views only for a new row; a recycled view brings its holder
        // back through getTag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_element, null);
            holder = new ViewHolder();
             
            holder.name = (TextView) convertView.findViewById(R.id.c_name);
            holder.profile_pic = (ImageView) convertView.findViewById(R.id.image);
            holder.contact_no = (TextView) convertView.findViewById(R.id.c_number);
             
            convertView.setTag(holder);
            
            // tag the image view with its current row item
            holder.profile_pic.setTag(rowItems.get(position));
        } else 
            {
            holder = (ViewHolder) convertView.getTag();
            // The image tag is reset on reuse so it always refers to the item now bound, not the
            // one the recycled view showed before.
            holder.profile_pic.setTag(rowItems.get(position));
        }
         
        holder.name.setText(rowItems.get(position).getName());
        holder.contact_no.setText(rowItems.get(position).getContactNo());     
        //First show the uri of the image, if null show back ground default    
        //This is the image view work
      
        if (rowItems.get(position).getPath() != null ){  
    	Log.d("event", rowItems.get(position).getPath1());
        // The file is decoded on the UI thread on every bind, with no caching.
        Bitmap b1=BitmapFactory.decodeFile(rowItems.get(position).getPath1());
        holder.profile_pic.setImageBitmap(b1);
    	} else if("drawable/bg".equals(this.backgroundId)){
  
		  // Placeholders map "drawable/bg" to bgt, up to "drawable/bg4" to bg4t, so they follow
		  // the background picked in Choosepic; a null or unknown id falls back to contact.
		  holder.profile_pic.setImageResource(R.drawable.bgt);
	  } else if("drawable/bg2".equals(this.backgroundId)){
		  holder.profile_pic.setImageResource(R.drawable.bg2t);			 
	  } else if("drawable/bg3".equals(this.backgroundId)){
		  holder.profile_pic.setImageResource(R.drawable.bg3t);			  
	  } else if("drawable/bg4".equals(this.backgroundId)){
		  holder.profile_pic.setImageResource(R.drawable.bg4t);			  
	  }else{
		  
		  holder.profile_pic.setImageResource(R.drawable.contact);
	  }
       		
        return convertView;
    }
 

  //The Indexer work goes here
	
	@Override
	public int getPositionForSection(int section) {
		// If there is no item for current section, previous section will be selected
        for (int i = section; i >= 0; i--) {
                // Walks from the requested section down to 0 and returns the first row that
                // matches; for example, if no name fits "C" (section 3), the first row accepted
                // for "B" is returned. Each name must be non-empty, since charAt(0) is read.
                for (int j = 0; j < getCount(); j++) {
                        if (i == 0) {
                                // For numeric section
                                for (int k = 0; k <= 9; k++) {
                                        // Section 0 is "#", so it matches names whose first
                                        // character StringMatcher accepts for any digit from 0 to
                                        // 9.
                                        if (StringMatcher.match(String.valueOf(rowItems.get(j).getName().charAt(0)), String.valueOf(k)))
                                                return j;
                                }
                        } else {
                                if (StringMatcher.match(String.valueOf(rowItems.get(j).getName().charAt(0)), String.valueOf(mSections.charAt(i))))
                                        return j;
                        }
                }
        }
        // Reached only when no row matches any section at or below the requested one, so the list
        // is shown from the top.
        return 0;
		
	}

	@Override
	public int getSectionForPosition(int position) {
		// Every position reports section 0, whatever its name.
		return 0;
	}

	@Override
	public Object[] getSections() {
		// Yields 27 one-character labels, "#" and then A to Z, in the same order as the indexes
		// getPositionForSection takes.
		String[] sections = new String[mSections.length()];
        for (int i = 0; i < mSections.length(); i++)
                sections[i] = String.valueOf(mSections.charAt(i));
        return sections;
	}
	
	
	}
