/*
 * Offers a fixed palette of eleven font colors in a list dialog and hands the chosen color to a
 * listener the caller supplies. The constructor finds the views, sets the title, then builds
 * FontColor entries by pairing each name with the hex code at the same index. Those entries are
 * bound through ColorListAdapter, and each row shows the name beside a button filled with that
 * color. A tap reports the entry and closes the dialog, but only once setOnColorListClickListener
 * has been called. createUserDrawable separately builds a small rounded rectangle in a given
 * color.
 */
package com.Garbemex.AppDialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.Garbemex.AlQuranMultiLangs.R;
import com.Garbemex.AppObjects.FontColor;

import java.util.ArrayList;

public class ColorDialog extends Dialog implements AdapterView.OnItemClickListener {

	// Color and color code list
	private String[] colorNamelist =
	{"Red","Pink","Purple","dark blue",
			"Light Blue","Dark Green","Yellow",
			"Golden","Orange","Black","Gray"};
	/**
	 * Each code must be a "#rrggbb" string that Color.parseColor accepts, because getView parses
	 * it on every bind.
	 */
	private String[] colorCodes = 
			{"#fd0000","#fd0089","#be00fd",
			"#060057","#0084ff","#0b7906",
			"#fffc00","#ffd200","#ff9000",
			"#000000","#6f6f6f"};
	
	private ArrayList<FontColor> colorList;
	private ColorListAdapter listAdapter;
	
	/**
	 * Remains null until setOnColorListClickListener is called, and until then taps on the list do
	 * nothing.
	 */
	private OnColorDialogListClickListener mClicklistener;
	private Context mContext;
	private ListView dialogListview;
	private TextView dialogTitle;
	
	/**
	 * user define listener for getting code when user click on list
	 */
	public interface OnColorDialogListClickListener {
		void onColorListClick(FontColor clr);
	}

	/**
	 * 
	 * @param clicklistener : user define interface object to get color 
	 * list click.
	 */
	public void setOnColorListClickListener(OnColorDialogListClickListener clicklistener) {
		this.mClicklistener = clicklistener;

	}

	public ColorDialog(Context context) {
		super(context);
		mContext = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.colordialog_layout);
		// The order matters here: the views must be found before the title is set and the list is
		// bound, since both use the fields set here.
		AccessViews();
		setTexttoviews();
		manageList();
		
	}

	private void AccessViews() {
		dialogTitle = (TextView) findViewById(R.id.colordialog_title);
		dialogListview = (ListView) findViewById(R.id.colordialog_listview);

	}
	
	private void setTexttoviews()
	{
		dialogTitle.setText("Select Font Color");
	}
	
	/**
	 * create color list
	 */
	private void manageList() {
		colorList = getColorList();
		listAdapter = new ColorListAdapter(mContext, colorList);
		dialogListview.setAdapter(listAdapter);
		dialogListview.setOnItemClickListener(this);
	}

	/**
	 * method to create color and color code list and return as arraylist
	 * @return arraylist of color names and color codes
	 */
	private ArrayList<FontColor> getColorList() {
		ArrayList<FontColor> templist =new ArrayList<FontColor>();
		
		// The loop is bounded by the name array, so colorCodes must be at least as long. Both
		// arrays now hold 11 entries, giving 11 list rows.
		for(int i=0;i<colorNamelist.length;i++)
		{
			templist.add(new FontColor(colorNamelist[i], colorCodes[i]));
		}
		return templist;

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// The dialog stays open when no listener is set, because both the callback and the
		// dismissal sit inside this check.
		if(mClicklistener!=null){
			
			mClicklistener.onColorListClick(colorList.get(position));
			
			dismiss();
			cancel();
		}
		
	}

	/**
	 * 
	 * @param color : pass color code to create colored rectangular drawable
	 * @return : return created drawable 
	 */
	public ShapeDrawable createUserDrawable(String color)
	{
		ShapeDrawable drawable=new ShapeDrawable();
		// Gives the drawable a 10 by 20 pixel size, measured from the top-left corner.
		drawable.setBounds(0, 0, 10,20);
		
		 float radius = 4;
         // The eight values are x/y radius pairs for the four corners, so every corner is rounded
         // by 4.
         float[] radii = {radius, radius, radius, radius, radius, radius, radius, radius};
         
     	// The empty RectF is the inset of the inner shape, and the inner shape reuses the same
     	// corner radii.
     	Shape shape=new RoundRectShape(radii, new RectF(), radii);
		drawable.setShape(shape);
		Paint paint=drawable.getPaint();
		// Color.parseColor throws IllegalArgumentException for a string it cannot read, so callers
		// should pass a hex code like the ones in colorCodes.
		paint.setColor(Color.parseColor(color));
		
		return drawable;
	}
	
	private class ColorListAdapter extends BaseAdapter {
		
		private Context mContext;
		private ArrayList<FontColor> colorlist;
		private LayoutInflater mInflater;

		public ColorListAdapter(Context context, ArrayList<FontColor> clrlist) {
			mContext = context;
			colorlist = clrlist;
			mInflater = LayoutInflater.from(mContext);
		}

		@Override
		public int getCount() {
			
			return colorlist.size();
		}

		@Override
		public FontColor getItem(int position) {
			
			return colorlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			FontColor fontcolor=getItem( position);
			ViewHolder holder;
			
			if(convertView==null)
			{
				holder=new ViewHolder();
				convertView=mInflater.inflate(R.layout.colordialog_list_row, null);
				holder.colorNameText=(TextView) convertView.findViewById(R.id.colordialog_Colorname);
				holder.shape=(Button) convertView.findViewById(R.id.color_shape);
				
				convertView.setTag(holder);
			}
			else
				holder=(ViewHolder) convertView.getTag();
			
			holder.colorNameText.setText(fontcolor.getColorName());
			// The button serves only as a color swatch, and its background is reset on each bind
			// so recycled rows show the right color.
			holder.shape.setBackgroundColor(Color.parseColor(fontcolor.getColorCode()));
			
			return convertView;
		}
		
	}
	private class ViewHolder
	{
		TextView colorNameText;
		Button shape;
	}
	
}
