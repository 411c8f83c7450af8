/*
 * Sets to null the static fields that hold single instances of the main screen's plan, club,
 * quotation and user fragments, so the next main screen created in the same test process builds
 * new fragments. ShellTest calls fresh at the start of each test, before any MainActivity is
 * built.
 */
package nom.amixuse.huiying;

import nom.amixuse.huiying.fragment.UserFragment;
import nom.amixuse.huiying.fragment.club.NewHuifuClubFragment;
import nom.amixuse.huiying.fragment.planfragment.NewPlanFragment;
import nom.amixuse.huiying.fragment.planfragment.PlanRecomFragment;
import nom.amixuse.huiying.fragment.planfragment.PlannedFragment;
import nom.amixuse.huiying.fragment.quotations.HuShenFragment;
import nom.amixuse.huiying.fragment.quotations.SectionAndCreateFragment;
import nom.amixuse.huiying.fragment.quotations2.HangQingFragment;
import nom.amixuse.huiying.fragment.quotations2.KanPanFragment;
import nom.amixuse.huiying.fragment.quotations2.QuotationsHomeFragment2;
import nom.amixuse.huiying.fragment.quotations2.ZiXuanFragment;

/** The main screen's tab pages are process-wide singletons: each new main screen of a test gets new ones. */
public class TabPages {
    /**
     * The assignments are independent, so their order is free; a fragment with such a field that
     * is not listed here keeps its old instance.
     */
    public static void fresh() {
        NewPlanFragment.mNewPlanFragment = null;
        PlannedFragment.mPlannedFragment = null;
        PlanRecomFragment.mPlanRecomFragment = null;
        NewHuifuClubFragment.newHuifuClubFragment = null;
        QuotationsHomeFragment2.mQuotationsHomeFragment2 = null;
        KanPanFragment.kanPanFragment = null;
        HangQingFragment.hangQingFragment = null;
        HuShenFragment.mHuShenFragment = null;
        SectionAndCreateFragment.mSectionAndCreateFragment = null;
        ZiXuanFragment.ziXuanFragment = null;
        UserFragment.mUserFragment = null;
    }
}
