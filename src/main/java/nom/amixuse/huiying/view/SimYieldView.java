/*
 * Draws a line chart of two percentage series on one shared scale: the earnings values from the
 * list and the pct_chg values from the hs list, each drawn as a polyline across the full plot
 * width. setDataBean scans both series for their extremes and widens them to a rounded range whose
 * step depends on its size. It then balances the positive and negative sides so that zero belongs
 * at one of the five labels, stores the result in max, min and level, and calls invalidate.
 * onMeasure saves the view size in width and height, and onDraw reads all of these fields to place
 * the legend, grid rows, percent labels, dates and curves. Until setDataBean is called, only the
 * legend and the grid are drawn.
 */
package nom.amixuse.huiying.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.Locale;

import nom.amixuse.huiying.utils.ScreenUtils;

import nom.amixuse.huiying.model.simulatedstock.SimMyEarningsList;

public class SimYieldView extends View{

    //宽度
    public int width;
    //高度
    public int height;
    /**
     * One Paint serves every drawing step; onDraw changes its text size and colour as it goes, so
     * each step relies on the settings left by the step before it.
     */
    public Paint paint;
    /**
     * Kept for the sp and dip to pixel conversions in onDraw.
     */
    public Context context;
    public String text;
    public float textWidth;
    public float textHeight;
    /**
     * Reused for every text measurement; textWidth and textHeight are copied from it after each
     * getTextBounds call and used by the draw calls that follow.
     */
    public Rect measureTextRect;
    public static String TAG = "SimYieldView";

    //最大值
    public float max = (float) 0.0;
    //最小值
    public float min = (float) 0.0;
    //最大值最小值的级别 0小数级别，1个位级别，2十级别，3百级别
    public int level = 0;

    //数据bean
    public SimMyEarningsList.DataBean dataBean;

    public SimYieldView(Context context) {
        this(context,null);
    }

    public SimYieldView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here, so init runs once whichever one is called.
     */
    public SimYieldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }



    /**
     * 初始化
     */
    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        // Stroke width 2 applies to both the grid lines and the curve segments, since they share
        // this Paint.
        paint.setStrokeWidth(2f);
        measureTextRect = new Rect();
    }

    /**
     * Steps run in a fixed order: legend, grid, then, only with data, axis labels, dates and
     * curves.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Legend text uses 12sp; the axis and date labels switch to 14sp further down.
        paint.setTextSize(ScreenUtils.sp2px(context, 12));
        text = "我的组合";
        paint.getTextBounds(text,0,text.length(),measureTextRect);
        textWidth = measureTextRect.width();
        textHeight = measureTextRect.height();
        //画我的组合的点
        paint.setColor(Color.parseColor("#DC143C"));
        // Legend dot of radius 3dp, centred 23dp from the left edge and at half the text height
        // plus 3 px, beside the legend text whose baseline is textHeight.
        canvas.drawCircle(ScreenUtils.dip2px(context, 23),textHeight/2+3,ScreenUtils.dip2px(context, 3),paint);
        paint.setColor(Color.parseColor("#4D4D4D"));
        //画点后面的图例文字（我的组合）
        canvas.drawText(text,ScreenUtils.dip2px(context, 30),textHeight,paint);

        // The second legend entry is right-aligned: its text ends 10dp from the right edge, and
        // its dot is centred 7dp left of where the text starts.
        text = "沪深300";
        paint.getTextBounds(text,0,text.length(),measureTextRect);
        textWidth = measureTextRect.width();
        textHeight = measureTextRect.height();
        //画图例文字（沪深300）
        canvas.drawText(text,width-textWidth-ScreenUtils.dip2px(context, 10),textHeight,paint);
        //画沪深300点
        paint.setColor(Color.parseColor("#0000FF"));
        canvas.drawCircle(width-textWidth-ScreenUtils.dip2px(context, 17),textHeight/2+3,ScreenUtils.dip2px(context, 3),paint);



        // Five grid rows: h/7, then steps of 4h/21, and the last at 9h/10. For height 700 they
        // fall at 100, 233.3, 366.7, 500 and 630. They start at width/7 so the percent labels fit
        // to their left, while the vertical axis is at width/6.
        paint.setColor(Color.parseColor("#EBEBEB"));
        //画横线
        canvas.drawLine(width/7f,height/7f,width,height/7f,paint);
        canvas.drawLine(width/7f,height/7f+height*4/21f,width,height/7f+height*4/21f,paint);
        canvas.drawLine(width/7f,height/7f+height*8/21f,width,height/7f+height*8/21f,paint);
        canvas.drawLine(width/7f,height/7f+height*12/21f,width,height/7f+height*12/21f,paint);
        canvas.drawLine(width/7f,height*9/10f,width,height*9/10f,paint);


        //画竖线
        canvas.drawLine(width/6f,height/7f,width/6f,height*9/10f,paint);


        // Everything below reads dataBean together with the max, min and level that setDataBean
        // computed from it.
        if (dataBean == null) {
            return;
        }

        // Axis labels and dates share 14sp and #999999; the colour stays until the curves set
        // their own.
        paint.setTextSize(ScreenUtils.sp2px(context, 14));
        paint.setColor(Color.parseColor("#999999"));
        //画百分比数字，纵轴从上到下的五个刻度值
        String y1;
        String y2;
        String y3;
        String y4;
        String y5;

        Log.e(TAG,"max:"+max);
        Log.e(TAG,"min:"+min);
        Log.e(TAG,"max/min" + Math.abs(max)/Math.abs(min));
        Log.e(TAG,"min/max" + Math.abs(min)/Math.abs(max));
        // By default the five labels split max..min into four equal steps; at level 0 with max 0.4
        // and min 0 they read 0.40, 0.30, 0.20, 0.10, 0.00.
        if (level == 0) {
            //0级别，精确到小数后两位
            y1 = String.format(Locale.getDefault(),"%.2f",max);
            y2 = String.format(Locale.getDefault(),"%.2f",max-(max-min)/4);
            y3 = String.format(Locale.getDefault(),"%.2f",max-(max-min)*2/4);
            y4 = String.format(Locale.getDefault(),"%.2f",max-(max-min)*3/4);
            y5 = String.format(Locale.getDefault(),"%.2f",min);;

            //如果取整后的最大值和最小值的绝对值之和大于最大值和最小值之和，表示既有正又有负，
            //那么按最大值和最小值的比例确定零值所在的刻度
            if ((Math.abs(max)+Math.abs(min)>max+min)){
                Log.e(TAG,"一正一负");
                if (Math.abs(max)/Math.abs(min)>=3){
                    y1 = String.format(Locale.getDefault(),"%.2f",max);
                    y2 = String.format(Locale.getDefault(),"%.2f",max*2/3);
                    y3 = String.format(Locale.getDefault(),"%.2f",max*1/3);
                    y4 = "0";
                    y5 = String.format(Locale.getDefault(),"%.2f",min);;
                }else if (Math.abs(max)/Math.abs(min)>=1){
                    y1 = String.format(Locale.getDefault(),"%.2f",max);
                    y2 = String.format(Locale.getDefault(),"%.2f",max/2);
                    y3 = "0";
                    y4 = String.format(Locale.getDefault(),"%.2f",min/2);;
                    y5 = String.format(Locale.getDefault(),"%.2f",min);;
                }else if (Math.abs(min)/Math.abs(max)>=3){
                    y1 = String.format(Locale.getDefault(),"%.2f",max);
                    y2 = "0";
                    y3 = String.format(Locale.getDefault(),"%.2f",min/3);;
                    y4 = String.format(Locale.getDefault(),"%.2f",min*2/3);;
                    y5 = String.format(Locale.getDefault(),"%.2f",min);
                }else if (Math.abs(min)/Math.abs(max)>=1){
                    y1 = String.format(Locale.getDefault(),"%.2f",max);
                    y2 = String.format(Locale.getDefault(),"%.2f",max/2);;
                    y3 = "0";
                    y4 = String.format(Locale.getDefault(),"%.2f",min/2);;
                    y5 = String.format(Locale.getDefault(),"%.2f",min);
                }
            }
        }else if (level == 1) {
            //1级别，个位级别，精确到小数后一位
            y1 = String.format(Locale.getDefault(),"%.1f",max);
            // Level 1 bounds are whole numbers, so one decimal is enough: max 4, min 0 gives 4.0,
            // 3.0, 2.0, 1.0, 0.0.
            y2 = String.format(Locale.getDefault(),"%.1f",max-(max-min)/4);
            y3 = String.format(Locale.getDefault(),"%.1f",max-(max-min)*2/4);
            y4 = String.format(Locale.getDefault(),"%.1f",max-(max-min)*3/4);
            y5 = String.format(Locale.getDefault(),"%.1f",min);;

            //如果取整后的最大值和最小值的绝对值之和大于最大值和最小值之和，表示既有正又有负，
            //那么按最大值和最小值的比例确定零值所在的刻度
            if ((Math.abs(max)+Math.abs(min)>max+min)){
                Log.e("123","一正一负");
                if (Math.abs(max)/Math.abs(min)>=3){
                    y1 = String.format(Locale.getDefault(),"%.1f",max);
                    y2 = String.format(Locale.getDefault(),"%.1f",max*2/3);
                    y3 = String.format(Locale.getDefault(),"%.1f",max*1/3);
                    y4 = "0";
                    y5 = String.format(Locale.getDefault(),"%.1f",min);
                }else if (Math.abs(max)/Math.abs(min)>=1){
                    y1 = String.format(Locale.getDefault(),"%.1f",max);
                    y2 = String.format(Locale.getDefault(),"%.1f",max/2);
                    y3 = "0";
                    y4 = String.format(Locale.getDefault(),"%.1f",min/2);
                    y5 = String.format(Locale.getDefault(),"%.1f",min);
                }else if (Math.abs(min)/Math.abs(max)>=3){
                    y1 = String.format(Locale.getDefault(),"%.1f",max);
                    y2 = "0";
                    y3 = String.format(Locale.getDefault(),"%.1f",min/3);
                    y4 = String.format(Locale.getDefault(),"%.1f",min*2/3);
                    y5 = String.format(Locale.getDefault(),"%.1f",min);
                }else if (Math.abs(min)/Math.abs(max)>=1){
                    y1 = String.format(Locale.getDefault(),"%.1f",max);
                    y2 = String.format(Locale.getDefault(),"%.1f",max/2);
                    y3 = "0";
                    y4 = String.format(Locale.getDefault(),"%.1f",min/2);
                    y5 = String.format(Locale.getDefault(),"%.1f",min);
                }
            }
        }else {
            // Levels 2 and 3 print the float as String.valueOf gives it, so max 40, min 0 gives
            // 40.0, 30.0, 20.0, 10.0, 0.0; the mixed-sign branch below uses one decimal instead.
            y1 = String.valueOf(max);
            y2 = String.valueOf(max-(max-min)/4);
            y3 = String.valueOf(max-(max-min)*2/4);
            y4 = String.valueOf(max-(max-min)*3/4);
            y5 = String.valueOf(min);;

            //如果取整后的最大值和最小值的绝对值之和大于最大值和最小值之和，表示既有正又有负，
            //那么按最大值和最小值的比例确定零值所在的刻度
            if ((Math.abs(max)+Math.abs(min)>max+min)){
                Log.e("123","一正一负");
                if (Math.abs(max)/Math.abs(min)>=3){
                    y1 = String.format(Locale.getDefault(),"%.1f",max);
                    y2 = String.format(Locale.getDefault(),"%.1f",max*2/3);
                    y3 = String.format(Locale.getDefault(),"%.1f",max*1/3);
                    y4 = "0";
                    y5 = String.format(Locale.getDefault(),"%.1f",min);;
                }else if (Math.abs(max)/Math.abs(min)>=1){
                    y1 = String.format(Locale.getDefault(),"%.1f",max);
                    y2 = String.format(Locale.getDefault(),"%.1f",max/2);;
                    y3 = "0";
                    y4 = String.format(Locale.getDefault(),"%.1f",min/2);;
                    y5 = String.format(Locale.getDefault(),"%.1f",min);
                }else if (Math.abs(min)/Math.abs(max)>=3){
                    y1 = String.format(Locale.getDefault(),"%.1f",max);
                    y2 = "0";
                    y3 = String.format(Locale.getDefault(),"%.1f",min/3);;
                    y4 = String.format(Locale.getDefault(),"%.1f",min*2/3);;
                    y5 = String.format(Locale.getDefault(),"%.1f",min);
                }else if (Math.abs(min)/Math.abs(max)>=1){
                    y1 = String.format(Locale.getDefault(),"%.1f",max);
                    y2 = String.format(Locale.getDefault(),"%.1f",max/2);;
                    y3 = "0";
                    y4 = String.format(Locale.getDefault(),"%.1f",min/2);;
                    y5 = String.format(Locale.getDefault(),"%.1f",min);
                }
            }
        }

        //后面拼接%
        y1 +="%";
        y2 +="%";
        y3 +="%";
        y4 +="%";
        y5 +="%";

        // Each label is right-aligned 5 px left of width/7, and its baseline is lowered by half
        // its height so the text is centred on its grid row.
        paint.getTextBounds(y1,0,y1.length(),measureTextRect);
        textWidth = measureTextRect.width();
        textHeight = measureTextRect.height();
        canvas.drawText(y1,width/7f-textWidth-5,height/7f +textHeight/2,paint);

        paint.getTextBounds(y2,0,y2.length(),measureTextRect);
        textWidth = measureTextRect.width();
        textHeight = measureTextRect.height();
        canvas.drawText(y2,width/7f-textWidth-5,height/7f+ height*4/21f+textHeight/2,paint);

        paint.getTextBounds(y3,0,y3.length(),measureTextRect);
        textWidth = measureTextRect.width();
        textHeight = measureTextRect.height();
        canvas.drawText(y3,width/7f-textWidth-5,height/7f+ height*8/21f+textHeight/2,paint);

        paint.getTextBounds(y4,0,y4.length(),measureTextRect);
        textWidth = measureTextRect.width();
        textHeight = measureTextRect.height();
        canvas.drawText(y4,width/7f-textWidth-5,height/7f+ height*12/21f+textHeight/2,paint);

        paint.getTextBounds(y5,0,y5.length(),measureTextRect);
        textWidth = measureTextRect.width();
        textHeight = measureTextRect.height();
        canvas.drawText(y5,width/7f-textWidth-5,height*9/10f+textHeight/2,paint);


        //画底部的日期，用最后一个日期的宽度作为日期文字的宽度
        text = dataBean.getList().isEmpty() ? "" : dataBean.getList().get(dataBean.getList().size()-1).getCreate_time().substring(5,10);
        // A date label is characters 5 to 9 of create_time. The width of the last entry's label is
        // used for every date, and offTextWidth, half of it, is kept so the last label and the
        // curves end at the same x.
        paint.getTextBounds(text,0,text.length(),measureTextRect);
        textWidth = measureTextRect.width();
        textHeight = measureTextRect.height();

        //底部的日期四等分
        int offTextWidth = (int) textWidth/2;


        // With n ≥ 5 entries, labels go at indices 0, n/4, 2n/4, 3n/4 and n-1 (integer division),
        // each centred at width/6 plus that index's share of the span up to width - offTextWidth.
        // Example n = 9: indices 0, 2, 4, 6, 8. The last label is centred at width - offTextWidth,
        // so it ends near the right edge.
        if (dataBean.getList().size() >= 5) {
            String x2 = dataBean.getList().get(0).getCreate_time().substring(5,10);
            // Dates sit on a baseline 5 px above the bottom of the view.
            canvas.drawText(x2,width/6f-textWidth/2,height-5,paint);

            String x1 = dataBean.getList().get(dataBean.getList().size()/4).getCreate_time().substring(5,10);
            canvas.drawText(x1,width/6f+(width-offTextWidth-width/6f)*(dataBean.getList().size()/4)/(dataBean.getList().size()-1)-textWidth/2,height-5,paint);

            String x3 = dataBean.getList().get(dataBean.getList().size()*2/4).getCreate_time().substring(5,10);
            canvas.drawText(x3,width/6f+(width-offTextWidth-width/6f)*(dataBean.getList().size()*2/4)/(dataBean.getList().size()-1)-textWidth/2,height-5,paint);

            String x4 = dataBean.getList().get(dataBean.getList().size()*3/4).getCreate_time().substring(5,10);
            canvas.drawText(x4,width/6f+(width-offTextWidth-width/6f)*(dataBean.getList().size()*3/4)/(dataBean.getList().size()-1)-textWidth/2,height -5,paint);

            String x5 = dataBean.getList().get(dataBean.getList().size()-1).getCreate_time().substring(5,10);
            canvas.drawText(x5,width-textWidth/2-offTextWidth,height-5,paint);
        }
        else {
            //数组的长度不足5个，那么均分日期
            for (int i = 0;i<dataBean.getList().size();i++){
                // With fewer than five entries every date is shown, spaced evenly; Math.max keeps
                // the divisor at least 1, so a single entry is centred at width/6.
                String x1 = dataBean.getList().get(i).getCreate_time().substring(5,10);
                canvas.drawText(x1,width/6f-textWidth/2+(width-offTextWidth-width/6f)*i/Math.max(1,dataBean.getList().size()-1),height-5,paint);
            }
        }




        //画历史曲线（收益曲线）
        //曲线区域的高度
        int curveHeight=height*53/70;
        //曲线区域的宽度
        int curveWidth=width*5/6-offTextWidth;

        // curveHeight = 53h/70 is the distance from the top row (h/7) to the bottom row (9h/10), since
        // 1/7 + 53/70 = 9/10. So max maps to the top row and min to the bottom row. Example:
        // height 700 gives rows at 100 and 630 and curveHeight 530. curveWidth makes each curve run from
        // width/6 to width-offTextWidth, the centre of the last date label.
        paint.setColor(Color.parseColor("#DC143C"));

        // Each earnings value v maps to y = h/7 + curveHeight * (1 - (v - min)/(max - min)).
        // Example height 700, max 0.9, min -0.3, v 0: (0 + 0.3)/1.2 = 0.25, so y = 100 + 530 *
        // 0.75 = 497.5. The x step is curveWidth/(n-1), so each series spans the same width
        // whatever its length.
        for (int i = 0;i<dataBean.getList().size();i++){
            Log.e("123","值："+dataBean.getList().get(i).getEarnings());
            //通过比例所取的Y坐标值
            Log.e("123","百分比："+ (1-((dataBean.getList().get(i).getEarnings()-min)/(max-min))));

            // Point i is joined to point i+1, so n points give n-1 segments and a single point
            // draws nothing.
            if (i<dataBean.getList().size()-1){
                //因为要画一条连接两个点的线，所以要-1，循环画出更多线
                canvas.drawLine(width/6f + (float) i/(dataBean.getList().size()-1)*curveWidth,height/7f+curveHeight * (1-((dataBean.getList().get(i).getEarnings()-min)/(max-min))),
                        width/6f + (float) (i+1)/(dataBean.getList().size()-1)*curveWidth,height/7f+(curveHeight * (1-((dataBean.getList().get(i+1).getEarnings()-min)/(max-min)))),paint);
            }
        }

        // The index series uses the same max and min as the earnings series, which is why
        // setDataBean takes the extremes from both lists.
        paint.setColor(Color.parseColor("#0000FF"));
        //画沪深300
        for (int i = 0;i<dataBean.getHsList().size();i++){

            if (i<dataBean.getHsList().size()-1){
                //因为要画一条连接两个点的线，所以要-1，循环画出更多线
                canvas.drawLine(width/6f + (float) i/(dataBean.getHsList().size()-1)*curveWidth,height/7f+curveHeight * (1-((dataBean.getHsList().get(i).getPct_chg()-min)/(max-min))),
                        width/6f + (float) (i+1)/(dataBean.getHsList().size()-1)*curveWidth,height/7f+(curveHeight * (1-((dataBean.getHsList().get(i+1).getPct_chg()-min)/(max-min)))),paint);
            }
        }

    }

    /**
     * 计算宽高
     * @param widthMeasureSpec  系统传入的宽度
     * @param heightMeasureSpec 系统传入的高度
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the sizes of the specs are used, whatever their modes, and they are saved for
        // onDraw; before the first measure pass both fields are 0.
        height = View.MeasureSpec.getSize(heightMeasureSpec);
        width = View.MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width,height);
    }


    /**
     * 设置数据，直接传入获取的数据
     */
    public void setDataBean(SimMyEarningsList.DataBean bean)  {

        // bean and both of its lists are read right away, so they must be non-null.
        this.dataBean = bean;

        //最大值和最小值的初始值设为0
        max = (float) 0.0;
        // Starting both at 0 keeps max at or above 0 and min at or below 0 after the scans, so
        // zero is always inside the range even when every value has the same sign.
        min = (float) 0.0;
        //遍历出数组里最大值和最小值，沪深300
        for (int i = 0;i<bean.getHsList().size();i++){
            if (bean.getHsList().get(i).getPct_chg()>max){
                max = bean.getHsList().get(i).getPct_chg();
            }
            if (bean.getHsList().get(i).getPct_chg()<min){
                min = bean.getHsList().get(i).getPct_chg();
            }
        }
        //遍历出数组里最大值和最小值，我的组合
        for (int i = 0;i<bean.getList().size();i++){
            if (bean.getList().get(i).getEarnings()>max){
                max = bean.getList().get(i).getEarnings();
            }
            if (bean.getList().get(i).getEarnings()<min){
                min = bean.getList().get(i).getEarnings();
            }
        }
        // Because min is never positive here, each level test in effect checks only max. Rounding
        // moves both ends outward: level 0 to tenths (max 0.83 and min -0.27 become 0.9 and -0.3),
        // level 1 to units, level 2 to tens, level 3 to hundreds.
        Log.e(TAG,"原始的max："+max + "，原始的min："+min);
        //如果最大值和最小值都不大于1，那么就保留小数点后一位，即乘以10，然后进一取整
        if (max <= 1 && min <= 1) {
            //属于小数级别，level设为0
            level = 0;
            max = (float) Math.ceil(max * 10) / 10;
            min = (float) Math.floor(min * 10) / 10;
            //如果最大值和最小值都不大于10，那么就保留个位数，即直接进一取整
        }else if (max <=10 && min <= 10) {
            level = 1;
            max = (float) Math.ceil(max);
            min = (float) Math.floor(min);
        }else if (max <=100 && min <= 100) {
            level = 2;
            // Example: max 37 becomes ceil(3.7) * 10 = 40, and min -12 becomes floor(-1.2) * 10 =
            // -20.
            max = (float) Math.ceil(max/10)*10;
            min = (float) Math.floor(min/10)*10;
        }else {
            level = 3;
            max = (float) Math.ceil(max/100)*100;
            min = (float) Math.floor(min/100)*100;
        }

        // Next the range is balanced when min is negative: if max/|min| is at least 3, min becomes
        // -max/3; if it is from 1 up to 3, min becomes -max; the mirrored tests set max to -min/3
        // or -min. Each case only widens the range. Example: max 0.9, min -0.1 gives min -0.3.
        // When max is 0 its ratio is 0 and |min|/|max| is float infinity, so max becomes -min/3.
        Log.e(TAG,"取整的max："+max+"，取整的min："+min);
        Log.e(TAG,"level："+level);

        //排除算法，如果在里面max和min一个是负数，
        if ((Math.abs(max)+Math.abs(min)>max+min)){
            //一正一负
            if (Math.abs(max)/Math.abs(min)>=3){
                //max或者min等于1/3
                min = -(max/3);
            }else if (Math.abs(max)/Math.abs(min)>=1){
                //max或者min等于max一半以上
                min = -max;
            }else if (Math.abs(min)/Math.abs(max)>=3){
                //max或者min等于1/3
                max = -(min/3);
            }else if (Math.abs(min) / Math.abs(max) >= 1) {
                //max或者min等于max一半以上
                max = -min;
            }
        }

        //处理最大值和最小值都为0的情况
        if ( max == 0 && min == 0){
            // Reached only when every value was 0; max 100 gives a nonzero span, so max - min in
            // the drawing formulas is never 0.
            max = 100;
        }

        // Schedules onDraw so the chart is redrawn with the new data, range and level.
        this.invalidate();
    }
}
