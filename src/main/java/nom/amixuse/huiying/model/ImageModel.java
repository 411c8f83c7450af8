package nom.amixuse.huiying.model;

import android.graphics.drawable.Drawable;

/**
 * Defaults are null path, null icon and not selected.
 */
public class ImageModel {
	
	public String flag = null;				// image path
	public Drawable icon = null;			// image item
	public boolean isSelected = false;			// select situation 
}
