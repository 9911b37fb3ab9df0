/*
 * One tutorial page for a ViewPager: createInstance stores an image, a title and a detail text in
 * the arguments, and onCreateView reads them back into the three views of the tutorial layout.
 */
package com.calralix.myhome.rent.scenes.welcome;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calralix.myhome.rent.R;

/**  Viewpager Tutorial Fragment */
public class TutorialFragment extends Fragment {

    /**
     * Argument keys shared by createInstance and onCreateView.
     */
    public static final String EXTRA_IMAGE = "image";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_DETAIL = "detail";
	/**
	 * Filled only in onCreateView, from the arguments.
	 */
	Bitmap mImage;
	String mTitle , mDetail;
	Context mContext;

    public static TutorialFragment createInstance(Bitmap image , String title , String detail) {
        Bundle bundle = new Bundle();
        // The Bitmap is stored as a Parcelable in the arguments bundle.
        bundle.putParcelable(EXTRA_IMAGE, image);
        bundle.putString(EXTRA_TITLE, title);
        bundle.putString(EXTRA_DETAIL, detail);
        TutorialFragment fg = new TutorialFragment();
        fg.setArguments(bundle);
        return fg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // attachToRoot is false because the container attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_tutorial, container, false);
        // Without arguments, the views keep whatever the layout defines.
        if(args!=null){
            mImage  = (Bitmap) args.getParcelable(EXTRA_IMAGE);
            mTitle  = args.getString(EXTRA_TITLE);
            mDetail = args.getString(EXTRA_DETAIL);
            ((ImageView)rootView.findViewById(R.id.tutorial_image)).setImageBitmap(mImage);
            ((TextView)rootView.findViewById(R.id.title_tutorial)).setText(mTitle);
            ((TextView)rootView.findViewById(R.id.detail_tutorial)).setText(mDetail);
        }


        return rootView;
    }
}
