/*
 * A TextView that draws a horizontal scale split into segments, labels the upper boundary of each
 * segment, and places an arrow with the current value and unit above the point where the value
 * falls. init must run first: it turns the boundary values into low/high segments, stores the
 * per-segment width percentages, the unit and a type code, and sets a placeholder value; setData
 * then supplies the value and requests a redraw. On each draw, initData converts the percentages
 * into pixel widths from the current view width, getDataCount picks the segment that holds the
 * value, and getDrawData turns the value's fraction within that segment into an x position, using
 * fixed fractions for zero, the maximum and out-of-range values.
 */
package com.ralledor.novanephrosiscustomerapp.ui.MonitorColorDataView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>显示监护过程中的数据,可设置数据值，点，单位 </p>
 * <p>初始化数据使用init()，设置数据使用setData()</p>
 */
public class MonitorColorDataView extends AppCompatTextView {
    /**
     * Resource id of the bottom background strip; 0 means none, and onDraw then only measures a
     * fixed image to offset the labels.
     */
    private int bkId;
    private Context context;

    public MonitorColorDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if(bkId != 0) {
            Drawable drawablebk = getResources().getDrawable(bkId);
            drawablebk.setBounds(0, 0, getWidth(), drawablebk.getMinimumHeight()/2+3);
            setCompoundDrawables(null, null, null, drawablebk);
        }
    }

    public MonitorColorDataView(Context context) {
        super(context);
        this.context = context;
        if(bkId != 0) {
            Drawable drawablebk = getResources().getDrawable(bkId);
            drawablebk.setBounds(0, 0, getWidth(), drawablebk.getMinimumHeight()/2+3);
            setCompoundDrawables(null, null, null, drawablebk);
        }
    }

    public void isShowBinJie(boolean isShow){
        isShowBianJie = isShow;
    }

    /**
     * 是否显示边界点
     */
    private boolean isShowBianJie = true;

    /**
     * //设置背景图
     * @param id
     */
    public void setBackgroundId(int id){
        bkId = id;
    }

    /**
     * When true, onDraw also labels the last boundary and getDrawData places the maximum value at
     * 0.65 of its segment.
     */
    private boolean showLastData;

    //显示调压数据
    public void showLastData(boolean showLastData) {
        this.showLastData = showLastData;
    }

    /**
     * Distance the boundary labels are lifted above the bottom; onDraw replaces it with the
     * background drawable's minimum height.
     */
    float bkh = 15f;
    /**
     * Width of each segment as a percentage of the view width, one entry per boundary.
     */
    private double [] scales;
    //比例数值

    public void setScales(double[] scales) {
        this.scales = scales;
    }

    //数据副值单位
    private String unit;
    /**
     * One low/high pair per segment, built by setList.
     */
    private List<double[]> dataBianJie; // 边界点数据

    /**
     * Holds the placeholder -9999000 after init until setData supplies a real value.
     */
    private double data; //要显示的数据

    private List<Double> colength; //每个边界点对应的米数
    private double viewLength ;
    private double maxData;

    private String type;//代表是谁的数据值

    public double getDrawLength() {
        return 0.0;
    }

    //初始化数据
    private void initData() {
        // Recomputed on every call because the width is 0 until layout; e.g. width 300 with scales
        // 30, 30, 40 gives 90, 90 and 120 px.
        viewLength = getWidth();

        colength = new ArrayList<>();//每个边界点对应的米数

        if(scales != null) {
            for (int j = 0; j < scales.length; j++) {
                colength.add(viewLength * (scales[j] / 100));//每个边界点对应的米数
            }
        }
    }

    private double getDrawData(double data){
        initData();

            int count = getDataCount(data);

            // Pixel offset of the segments left of the match; being an int, each width is
            // truncated as it is added.
            int length = 0;
            double darw = 0;
            for (int i = 0; i < dataBianJie.size(); i++) {
                if (i == count) {
                    double[] darr = dataBianJie.get(i);
                    double bili = 0;
                    // Negative values are measured from the segment's upper bound instead of its
                    // lower one.
                    if (data < 0) {
                        bili = ((data - darr[1]) / (darr[1] - darr[0]));
                    } else {
                        bili = ((data - darr[0]) / (darr[1] - darr[0]));
                    }

                    if(showLastData) {//如果显示最后一段数据
                        if(maxData==data) {//如果这个值是最大值的话
                            bili = 0.65;
                        }
                    }
                    // Zero and the per-type limit cases set 0.3, which the clamp further down then
                    // turns into 0.5.
                    if(data == 0){
                        bili = 0.3;
                    }
                    if(!TextUtils.isEmpty(type)){
                        switch (type){
                            // For these type codes, positive values outside the fixed limits get a
                            // fixed fraction instead of their computed one.
                            case "20":
                                if(data > 0) {
                                    if (data > 190) {//最大190
                                        bili = 0.3;
                                    }
                                    if (data < 40) {
                                        bili = 0.5;
                                    }
                                }
                                break;
                            case "24":
                                if(data > 0) {
                                    if (data > 500) {//最大500
                                        bili = 0.3;
                                    }
                                    if (data < 1) {//最小1
                                        bili = 0.5;
                                    }
                                }
                                break;
                            case "32":
                                if(data == 0){
                                    bili = 0.3;
                                }
                                break;
                        }
                    }

                    // Fractions above 1 or at most 0.3 are placed at the middle of the segment,
                    // keeping the marker away from its left edge.
                    if (bili > 1) {
                        bili = 0.5;//默认偏移
                    } else if(bili <= 0.3){
                        bili = 0.5;
                    }
                    // The init placeholder is pushed 100 segment widths out, e.g. 0 + 90 × 100 =
                    // 9000 px, well past the visible width.
                    if(data == -9999000){
                        bili = 100;
                    }
                    // E.g. data 15 with segments 0–10 and 10–20 of 90 px each: count 1, fraction
                    // 0.5, result 90 + 45 = 135.
                    darw = length + colength.get(i) * bili;
                } else {
                    length += colength.get(i);
                }
            }

        return darw;
    }
    /**
     * 设置边界集合
     *
     * @return
     */
    private List<double[]> setList(double[] darr) {
        // Boundaries 10, 20, 30 become [0,10], [10.000000001,20], [20.000000001,30]; each later
        // segment starts just above the previous bound so a boundary value belongs to one segment
        // only, and the last bound ends up as maxData.
        List<double[]> datas = new ArrayList<>();//边界点数据
        if (darr != null) {
            for (int i = 0; i < darr.length; i++) {
                if (i == 0) {//0点固定
                    datas.add(new double[]{
                            0, darr[i],
                    });
                } else {
                    datas.add(new double[]{
                            darr[i - 1] + 0.000000001, darr[i]
                    });
                }
                maxData = darr[i];
            }
        }
        return datas;
    }

    /**
     * 设置数据
     * @param data
     */
    public void setData(double data) {
        // Only the value changes; the segments and scales from init are reused on the next draw.
        this.data = data;
        initData();
        invalidate();
    }

    //            给出边界点名称，比例，数据数值，单位
    public void init(double[] bianJie, double[] scales,String unit,String type) {
        // The placeholder value keeps the arrow out of view until setData is called.
        data = -9999000;
        dataBianJie = setList(bianJie);//边界点数值
        this.scales = scales;
        this.unit = unit;
        this.type = type;
        initData();
        invalidate();
    }

    /**
     * 获得 根据要显示的数据，获得位于边界点数组中的位置
     * @param data
     * @return 位于集合中的位置
     */
    private int getDataCount(double data){
        // Values above the last upper bound map to the last segment; values below 0 or inside the
        // tiny gap between segments fall through to segment 0.
        if(data > dataBianJie.get(dataBianJie.size() - 1)[1]){
            return dataBianJie.size() - 1;
        }else {
            for (int i = 0; i < dataBianJie.size(); i++) {
                double[] bianjieArr = dataBianJie.get(i);
                if (data >= bianjieArr[0]) {
                    if (data <= bianjieArr[1]) {
                        return i;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * 重绘View
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The background is applied here because setBackgroundId can only run after construction;
        // its bounds span the full width and half the image height plus 3 px.
        if(bkId != 0) {
            Drawable drawablebk = getResources().getDrawable(bkId);
            drawablebk.setBounds(0, 0, getWidth(), drawablebk.getMinimumHeight()/2+3);
            bkh = drawablebk.getMinimumHeight();
            setCompoundDrawables(null, null, null, drawablebk);
        }else {
            Drawable drawable  = getResources().getDrawable(R.mipmap.monitor_shuju_img);
            bkh = drawable.getMinimumHeight();
        }

        Paint paint = new Paint();//数值
        Paint unitPaint = new Paint();//单位
        Paint paint2 = new Paint();//边界值

        paint.setTextSize(DisplayUtil.dip2px(context,13));
        unitPaint.setTextSize(DisplayUtil.dip2px(context,12));
        paint2.setTextSize(DisplayUtil.dip2px(context,12));

        paint.setColor(0xFF4E535C);
        unitPaint.setColor(0XFF4E535C);
        paint2.setColor(0xFF4E535C);

        paint.setAntiAlias(true);
        unitPaint.setAntiAlias(true);
        paint2.setAntiAlias(true);

        if(dataBianJie != null) {
            if (!dataBianJie.isEmpty()) {
                initData();
                float length = 0;
                Bitmap bmp=BitmapFactory.decodeResource(getResources(),R.mipmap.monitor_jiantou_i);

                float ldw = 0; //如果显示实时数据 需要向左偏移

                // Without showLastData the loop stops one short, so the last boundary gets no
                // label.
                int sld = 1;
                if(showLastData){
                    sld = 0;
                }

                for (int i = 0; i < colength.size()-sld; i++) {
                    length += colength.get(i);

                    String xData = subZeroAndDot(dataBianJie.get(i)[1]+"");

                    // The last label is shifted 27 px to the left of its boundary.
                    if(showLastData&&i==(colength.size()-1)){
                        ldw = 27;
                    }

                    if (isShowBianJie) {
                        // Each label is centred on its segment's right end and drawn bkh pixels
                        // above the bottom.
                        canvas.drawText(xData, length - paint.measureText(xData) / 2 - ldw, getHeight() - bkh, paint2);
                    }

                }

                // The value and unit are centred as one string over the middle of the arrow, and
                // the arrow's top is drawn 10 px below the text baseline at y.
                float x = (float) getDrawData(data);
                int y = DisplayUtil.dip2px(context,10);
                String showData = subZeroAndDot(data+"");

                canvas.drawText(showData, x - (paint.measureText(showData + unit)) / 2+bmp.getWidth()/2, y, paint);//数值

                canvas.drawText(unit, x - (paint.measureText(showData + unit)) / 2 + paint.measureText(showData)+bmp.getWidth()/2, y, unitPaint);//单位

                canvas.drawBitmap(bmp,x,y+10,paint);
            }
        }
    }


       /**
        * Strips trailing zeros after a decimal point, then a trailing dot: "12.50" becomes "12.5"
        * and "3.0" becomes "3", while strings without a dot, such as "100", stay as they are.
        */
       public static String subZeroAndDot(String s){
        if(s.indexOf(".") > 0){
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
     }

}
