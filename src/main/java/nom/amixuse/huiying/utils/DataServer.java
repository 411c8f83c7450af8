/*
 * Builds the ordered item lists that sectioned list screens display, each made of header items
 * (built with a true flag and a title) and the content items that follow them. Most sections come
 * in two overloads: the int version fills each item with the same fixed literal values, and the
 * List version copies selected fields from each source entry into a new model object. The class
 * keeps no state, and every method returns a new ArrayList, so callers may change a result freely.
 * Each list's order is its display order: a header comes first, then its content items.
 */
package nom.amixuse.huiying.utils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.Cloud;
import nom.amixuse.huiying.model.DataList;
import nom.amixuse.huiying.model.HomeIndex;
import nom.amixuse.huiying.model.ImageAndText;
import nom.amixuse.huiying.model.IndexDataNews;
import nom.amixuse.huiying.model.MemberUpgrade;
import nom.amixuse.huiying.model.MyVip;
import nom.amixuse.huiying.model.SectionFinanicalInformation;
import nom.amixuse.huiying.model.SectionHotCourse;
import nom.amixuse.huiying.model.SectionPackageMemberUpgrade;
import nom.amixuse.huiying.model.SectionReplayCenter;
import nom.amixuse.huiying.model.SectionUserFragment;
import nom.amixuse.huiying.model.SectionVipMemberSeriesCourse;
import nom.amixuse.huiying.model.VipMemberSeriesCourseHeader;
import nom.amixuse.huiying.model.VipSectionInformation;

public class DataServer {

    /**
     * Only static factory methods are offered, so the private constructor blocks instantiation.
     */
    private DataServer () {
    }

    /**
     * Returns count + 1 items, the header first. A count of zero or below skips the loop and
     * yields the header alone.
     */
    public static List<SectionReplayCenter> getReplayCenterDataint(int count) {
        List<SectionReplayCenter> list = new ArrayList<>();
        list.add(new SectionReplayCenter(true, "复盘中心", true));
        for (int i = 0; i < count; i++) {
            Cloud m = new Cloud();
            // Minefield and CloudData are inner (non-static) classes, so each needs an enclosing
            // instance. A new Cloud and CloudData are made on every pass only to own the new
            // Minefield.
            Cloud.CloudData d = m.new CloudData();
            Cloud.CloudData.Minefield mi = d.new Minefield();
            mi.setTitle("复盘就是对当天的走势进行一次回顾和总结");
            mi.setDesc("从中发现问题和蛛丝马迹，并据此确立自己在第二天或者甲醇期货强势涨停，化工巨头宣布上调多类化工");
            list.add(new SectionReplayCenter(mi));
        }
        return list;
    }
    /**
     * Copies title, description, add time, id and thumbnail from each source entry into a new
     * Minefield. Other Minefield fields keep their constructor defaults. The result has
     * dataList.size() + 1 items, and a null list throws on size().
     */
    public static List<SectionReplayCenter> getReplayCenterDataint(List<HomeIndex.Compound_center> dataList) {
        List<SectionReplayCenter> list = new ArrayList<>();
        list.add(new SectionReplayCenter(true, "复盘中心", true));
        for (int i = 0; i < dataList.size(); i++) {
            Cloud m = new Cloud();
            Cloud.CloudData d = m.new CloudData();
            Cloud.CloudData.Minefield mi = d.new Minefield();
            mi.setTitle(dataList.get(i).getNew_title());
            mi.setDesc(dataList.get(i).getNew_desc());
            mi.setAdd_time(dataList.get(i).getAdd_time());
            mi.setId(dataList.get(i).getNew_id());
            mi.setNew_thumb(dataList.get(i).getNew_thumb());
            list.add(new SectionReplayCenter(mi));
        }
        return list;
    }

    /**
     * Unlike the other sections, no header item is added, so the result holds exactly count items.
     * Each item has importance 2, sustainability 3 and add time 0.
     */
    public static List<Cloud.CloudData.TodayStockList> getRecentFengKouData(int count) {
        List<Cloud.CloudData.TodayStockList> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Cloud m = new Cloud();
            Cloud.CloudData d = m.new CloudData();
            Cloud.CloudData.TodayStockList today = d.new TodayStockList();
            today.setPlate_name("化工等涨价概念");
            today.setPlate_desc("从中发现问题和蛛丝马迹，并据此确立自己在第二天或者甲醇期货强势涨停，化工巨头宣布上调多类化工");
            today.setPlate_importance(2);
            today.setPlate_sustainability(3);
            today.setAdd_time(0L);
            list.add(today);
        }
        return list;
    }

    /**
     * Returns new TodayStockList objects rather than the input entries, copying five fields each,
     * with no header item. An empty input gives an empty list.
     */
    public static List<Cloud.CloudData.TodayStockList> getRecentFengKouData(List<Cloud.CloudData.TodayStockList> dataList) {
        List<Cloud.CloudData.TodayStockList> list = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            Cloud m = new Cloud();
            Cloud.CloudData d = m.new CloudData();
            Cloud.CloudData.TodayStockList today = d.new TodayStockList();
            today.setPlate_name(dataList.get(i).getPlate_name());
            today.setPlate_desc(dataList.get(i).getPlate_desc());
            today.setPlate_importance(dataList.get(i).getPlate_importance());
            today.setPlate_sustainability(dataList.get(i).getPlate_sustainability());
            today.setAdd_time(dataList.get(i).getAdd_time());
            list.add(today);
        }
        return list;
    }

    /**
     * Header plus count identical course items, each with add time 0 and no id or series flag set.
     */
    public static List<SectionHotCourse> getHotCourseData(int count) {
        List<SectionHotCourse> list = new ArrayList<>();
        list.add(new SectionHotCourse(true, "热门课程", true));
        for (int i = 0; i < count; i++) {
            DataList dataList = new DataList();
            dataList.setTitle("中线擒牛《实战班》绩价背离模型");
            dataList.setDescription("未来一段时间，A股被.......");
            dataList.setBrowse("2000");
            dataList.setThumb("data/ad_thumb/20181107/93a4bace05527cac7ba31549a1b10af9.png");
            dataList.setAdd_time(0L);
            list.add(new SectionHotCourse(dataList));
        }
        return list;
    }

    /**
     * Copies seven fields, including is_series and id, which the count overload never sets. For a
     * 3-entry input the result is the header followed by 3 course items, 4 in all.
     */
    public static List<SectionHotCourse> getHotCourseData(List<DataList> dataList) {
        List<SectionHotCourse> list = new ArrayList<>();
        list.add(new SectionHotCourse(true, "热门课程", true));
        for (int i = 0; i < dataList.size(); i++) {
            DataList data=new DataList();
            data.setTitle(dataList.get(i).getTitle());
            data.setDescription(dataList.get(i).getDescription());
            data.setBrowse(dataList.get(i).getBrowse());
            data.setThumb(dataList.get(i).getThumb());
            data.setAdd_time(dataList.get(i).getAdd_time());
            data.setIs_series(dataList.get(i).getIs_series());
            data.setId(dataList.get(i).getId());
            list.add(new SectionHotCourse(data));
        }
        return list;
    }

    /**
     * Every generated item carries the same news id, so all rows point at one article.
     */
    public static List<SectionFinanicalInformation> getFinancialInformationData(int count) {
        List<SectionFinanicalInformation> list = new ArrayList<>();
        list.add(new SectionFinanicalInformation(true, "财经资讯", true));
        for (int i = 0; i < count; i++) {
            IndexDataNews indexDataNews =new IndexDataNews();
            indexDataNews.setNew_id("5382");
            indexDataNews.setNew_title("中线擒牛《实战班》绩价背离模型");
            indexDataNews.setNew_thumb("data/news_new_thumb/20181116/2ac872f1335ef4749f7dbb3f64219089.png");
            indexDataNews.setAdd_time(0L);
            list.add(new SectionFinanicalInformation(indexDataNews));
        }
        return list;
    }
    /**
     * Copies id, title, thumbnail and add time into new IndexDataNews objects after the header;
     * other fields of the source are dropped.
     */
    public static List<SectionFinanicalInformation> getFinancialInformationData(List<IndexDataNews> dataList) {
        List<SectionFinanicalInformation> list = new ArrayList<>();
        list.add(new SectionFinanicalInformation(true, "财经资讯", true));
        for (int i = 0; i < dataList.size(); i++) {
            IndexDataNews indexNews =new IndexDataNews();
            indexNews.setNew_id(dataList.get(i).getNew_id());
            indexNews.setNew_title(dataList.get(i).getNew_title());
            indexNews.setNew_thumb(dataList.get(i).getNew_thumb());
            indexNews.setAdd_time(dataList.get(i).getAdd_time());
            list.add(new SectionFinanicalInformation(indexNews));
        }
        return list;
    }

    /**
     * Unlike the other builders, the source entries are wrapped directly without copying, and the
     * header uses the two-argument constructor with a caller-supplied title.
     */
    public static List<VipSectionInformation> getVipSectionInformationData(List<MyVip.VipDataList> dataList, String title){
        List<VipSectionInformation> list = new ArrayList<>();
        list.add(new VipSectionInformation(true, title));
        for (int i = 0; i < dataList.size(); i++) {
            list.add(new VipSectionInformation(dataList.get(i)));
        }
        return list;
    }

    /**
     * Icons and labels are paired by index. Each loop runs over the icon array's length, so a
     * label array shorter than its icon array would throw ArrayIndexOutOfBoundsException. The
     * result is header, 8 items, header, 4 items: 14 entries.
     */
    public static List<SectionUserFragment> getUserFragmentFunctionData() {
        int[] imagesrc1 = {R.drawable.userfragment_star, R.drawable.userfragment_shoppingcart, R.drawable.userfragment_record, R.drawable.userfragment_listen_ticket, R.drawable.userfragment_coupon, R.drawable.userfragment_wallet, R.drawable.userfragment_bind_account, R.drawable.userfragment_key};
        String[] text1 = {"我的收藏", "我的订单", "播放记录", "听课券", "优惠券", "我的钱包", "账号绑定", "安全设置"};
        int[] imagesrc2 = {R.drawable.userfragment_diamond_big, R.drawable.userfragment_crown, R.drawable.userfragment_note, R.drawable.userfragment_customer_service};
        String[] text2 = {"汇富VIP", "汇富PLUS", "学习计划", "联系客服"};
        List<SectionUserFragment> list = new ArrayList<>();
        list.add(new SectionUserFragment(true, "个人中心"));
        for (int i = 0; i < imagesrc1.length; i++) {
            ImageAndText imag = new ImageAndText();
            imag.setImageSrc(imagesrc1[i]);
            imag.setText(text1[i]);
            list.add(new SectionUserFragment(imag));
        }
        list.add(new SectionUserFragment(true, "我的服务"));
        for (int i = 0; i < imagesrc2.length; i++) {
            ImageAndText imag = new ImageAndText();
            imag.setImageSrc(imagesrc2[i]);
            imag.setText(text2[i]);
            list.add(new SectionUserFragment(imag));
        }
        return list;
    }

    /**
     * The three passes map index 0, 1 and 2 to the monthly, quarterly and yearly cards in that
     * order, after the header, giving 4 entries. Each card stores a sale price below its pre-sale
     * price, for example 98 against 138 for the first.
     */
    public static List<SectionPackageMemberUpgrade> getPackageMemberUpgrade() {
        List<SectionPackageMemberUpgrade> list = new ArrayList<>();
        list.add(new SectionPackageMemberUpgrade(true, "VIP套餐"));
        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                MemberUpgrade m = new MemberUpgrade();
                m.setType("VIP月卡");
                m.setValue_after_sale(98);
                m.setValue_before_sale(138);
                list.add(new SectionPackageMemberUpgrade(m));
            } else if (i == 1) {
                MemberUpgrade m = new MemberUpgrade();
                m.setType("VIP季卡");
                m.setValue_after_sale(298);
                m.setValue_before_sale(468);
                list.add(new SectionPackageMemberUpgrade(m));
            } else {
                MemberUpgrade m = new MemberUpgrade();
                m.setType("VIP年卡");
                m.setValue_after_sale(1198);
                m.setValue_before_sale(1656);
                list.add(new SectionPackageMemberUpgrade(m));
            }
        }
        return list;
    }

    /**
     * Builds four stages, each a header followed by one item that holds a list of 5 courses, so
     * the result alternates header and course list for 8 entries. The stages differ only in color,
     * stage text, chapter count (6 or 8) and thumbnail.
     */
    public static List<SectionVipMemberSeriesCourse> getVipMemberSeriesCourse() {
        List<SectionVipMemberSeriesCourse> list = new ArrayList<>();
        VipMemberSeriesCourseHeader h = new VipMemberSeriesCourseHeader();
        h.setBgColor("#e5f3fe");
        h.setStage("第一阶 入门系列课");
        h.setDescription("入门系列课简介入门系列课简介入门系列课简介");
        h.setTotalChapter(6);
        h.setTotalChapterTextColor("#93C2F3");
        // The header constructor takes a String, so the header bean is serialized to JSON with
        // Gson, and whatever reads the header must parse it back as VipMemberSeriesCourseHeader.
        list.add(new SectionVipMemberSeriesCourse(true, new Gson().toJson(h, VipMemberSeriesCourseHeader.class)));
        List<DataList> slist = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            DataList s = new DataList();
            s.setThumb("data/vod/20190506/1d3836ac475be3d3aa51ad17c4bb5b9f.png");
            s.setTitle("看懂趋势是投资炒股的关键");
            s.setDescription("主讲人：陈一鸣");
            slist.add(s);
        }
        list.add(new SectionVipMemberSeriesCourse(slist));

        VipMemberSeriesCourseHeader h2 = new VipMemberSeriesCourseHeader();
        h2.setBgColor("#E4EBFE");
        h2.setStage("第二阶 成长系列课");
        h2.setDescription("入门系列课简介入门系列课简介入门系列课简介");
        h2.setTotalChapter(8);
        h2.setTotalChapterTextColor("#BCB1DF");
        list.add(new SectionVipMemberSeriesCourse(true, new Gson().toJson(h2, VipMemberSeriesCourseHeader.class)));
        List<DataList> slist2 = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            DataList s = new DataList();
            s.setThumb("data/vod/20190430/3ef64d8872f77f1bc3a659c80edd7a23.png");
            s.setTitle("看懂趋势是投资炒股的关键");
            s.setDescription("主讲人：陈一鸣");
            slist2.add(s);
        }
        list.add(new SectionVipMemberSeriesCourse(slist2));

        VipMemberSeriesCourseHeader h3 = new VipMemberSeriesCourseHeader();
        h3.setBgColor("#F4E2FA");
        h3.setStage("第三阶 进阶系列课");
        h3.setDescription("入门系列课简介入门系列课简介入门系列课简介");
        h3.setTotalChapter(6);
        h3.setTotalChapterTextColor("#C9BFD3");
        list.add(new SectionVipMemberSeriesCourse(true, new Gson().toJson(h3, VipMemberSeriesCourseHeader.class)));
        List<DataList> slist3 = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            DataList s = new DataList();
            s.setThumb("data/vod/20190430/f08092c190b4163bd6a51789bfd8c86b.png");
            s.setTitle("看懂趋势是投资炒股的关键");
            s.setDescription("主讲人：陈一鸣");
            slist3.add(s);
        }
        list.add(new SectionVipMemberSeriesCourse(slist3));

        VipMemberSeriesCourseHeader h4 = new VipMemberSeriesCourseHeader();
        h4.setBgColor("#FCEAE4");
        h4.setStage("第四阶 高手系列课");
        h4.setDescription("入门系列课简介入门系列课简介入门系列课简介");
        h4.setTotalChapter(8);
        h4.setTotalChapterTextColor("#D7A591");
        list.add(new SectionVipMemberSeriesCourse(true, new Gson().toJson(h4, VipMemberSeriesCourseHeader.class)));
        List<DataList> slist4 = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            DataList s = new DataList();
            s.setThumb("data/vod/20190430/852cf2a34a99f0c3fb730a1e3c16f81c.png");
            s.setTitle("看懂趋势是投资炒股的关键");
            s.setDescription("主讲人：陈一鸣");
            slist4.add(s);
        }
        list.add(new SectionVipMemberSeriesCourse(slist4));
        return list;
    }
    /**
     * Returns a plain list of 5 courses with no header item, setting only the thumbnail and title.
     */
    public static List<DataList> getVipMemberComingSoonCourse(){
        List<DataList> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            DataList s = new DataList();
            s.setThumb("admin/series_thumb/20181230/ce5de2e7c0cdf2b9c98cc3fa39a3b8f7.png");
            s.setTitle("看懂趋势是投资炒股的关键");
            list.add(s);
        }
        return list;
    }
}
