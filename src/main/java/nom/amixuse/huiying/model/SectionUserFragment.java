/*
 * Row for a sectioned list: either a header built from a title, or an item wrapping one
 * ImageAndText entry.
 */
package nom.amixuse.huiying.model;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 第四页里面的recyclerviewitem
 */

public class SectionUserFragment extends SectionEntity<ImageAndText> {
    public SectionUserFragment(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SectionUserFragment(ImageAndText t) {
        super(t);
    }

}
