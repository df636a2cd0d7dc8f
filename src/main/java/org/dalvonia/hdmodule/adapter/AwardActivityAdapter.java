/*
 * Binds award-activity rows into one layout in one of two modes fixed by the type given at
 * construction: a running mode with a live countdown, or an ended mode that shows whether an award
 * was won. Each bind first cancels the countdown stored in the row's tag. In running mode it then
 * starts a fresh one and records it in a shared list, so cancelTimers can stop every countdown at
 * once. A row click opens ActivityWeb with the row's web URL under the key "url".
 */
package org.dalvonia.hdmodule.adapter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.dalvonia.hdmodule.R;
import org.dalvonia.hdmodule.entity.AwardActivityEntity;
import org.dalvonia.utilsactivitylibrary.activity.ActivityWeb;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.TimeUtils;

public class AwardActivityAdapter extends BaseQuickAdapter<AwardActivityEntity.ListBean.TableBean, BaseViewHolder> {

    /**
     * Read on every bind. Only 1 and 2 have branches, so any other value sets no status text and
     * no timer, and sets the status background to null.
     */
    private int type;

    /**
     * Holds each countdown started by bindAward until it is cancelled, either when its row is
     * rebound or by cancelTimers.
     */
    private final List<CountDownTimer> timers = new ArrayList<>();

    /**
     * type is the display type (1 or 2); the layout is always award_activity_list_item.
     */
    public AwardActivityAdapter(int type, List<AwardActivityEntity.ListBean.TableBean> data) {
        super(R.layout.award_activity_list_item, data);
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, AwardActivityEntity.ListBean.TableBean item) {
        bindAward(helper, item);
    }

    protected void bindAward(BaseViewHolder helper, final AwardActivityEntity.ListBean.TableBean bean){
        // In seconds, the unit finishTime must also use for the subtraction below to work.
        long now = System.currentTimeMillis()/1000;
        TextView tv_rest_time = helper.getView(R.id.tv_rest_time);
        // The running timer is stored as a tag on tv_rest_time, keyed by that view's own id. A
        // recycled view therefore carries the timer of the row it showed last, and cancelling it
        // stops that timer from writing into this row.
        Object oldTimer = tv_rest_time.getTag(R.id.tv_rest_time);
        if(oldTimer instanceof CountDownTimer){
            ((CountDownTimer) oldTimer).cancel();
            timers.remove(oldTimer);
        }
        // Remaining time in milliseconds: with finishTime 90 seconds ahead of now this is 90000. A
        // finish time already past gives a non-positive value, and Android's CountDownTimer then
        // finishes without ticking. A finishTime that is not a plain number makes parseLong throw
        // NumberFormatException.
        long restTime = (Long.parseLong(bean.getFinishTime())-now)*1000;
        int textColor=0;
        Drawable drawable=null;
        TextView tv_status = helper.getView(R.id.tv_status);
        if(type==1){
            textColor = mContext.getResources().getColor(R.color.app_home_color);
            drawable=mContext.getResources().getDrawable(R.drawable.bg_app_red_small_radius_stroke);
            tv_status.setTextColor(textColor);
            tv_status.setText("进行中");
            // Any timer from an earlier bind of this view is cancelled above. The new one ticks once
            // per second into tv_rest_time.
            RestTimeCountDown timer = new RestTimeCountDown(restTime,1000, tv_rest_time);
            tv_rest_time.setTag(R.id.tv_rest_time, timer);
            timers.add(timer);
            timer.start();
        }else if(type==2){
            textColor = mContext.getResources().getColor(R.color.app_text_gray);
            drawable=mContext.getResources().getDrawable(R.drawable.bg_app_gray_small_radius_stroke);
            tv_status.setTextColor(textColor);
            tv_status.setText("已结束");
            final ImageView imageView = helper.getView(R.id.img_award_status);
            tv_rest_time.setVisibility(View.VISIBLE);
            // In ended mode tv_rest_time is reused for the award result. Award values other than
            // "1" and "2" hide it and leave the image as it was.
            if(bean.getAward().equals("1")){
                tv_rest_time.setText("当前活动，未获得活动奖励");
                imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_award_not_get));
            }else if(bean.getAward().equals("2")){
                tv_rest_time.setText("当前活动，获得活动奖励");
                imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_award_has_got));
            }else {
                tv_rest_time.setVisibility(View.GONE);
            }
        }
        tv_status.setBackground(drawable);
        helper.setText(R.id.tv_title,bean.getTitle())
                .setText(R.id.tv_award_money,bean.getRightMoney())
                .setText(R.id.tv_right_content,bean.getRightContent());
        ImageView iv = helper.getView(R.id.image);
        ImageLoader.getInstance().load(iv,bean.getImg());

        // The listener is set again on every bind, so a recycled row opens the URL of the bean it
        // now shows.
        helper.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("url",bean.getWebUrl());
                ActivityUtils.startActivity(mContext, ActivityWeb.class,bundle);
            }
        });
    }

    /**
     * Stops every running countdown; the host calls this when its view is destroyed.
     */
    public void cancelTimers() {
        for (CountDownTimer timer : timers) {
            timer.cancel();
        }
        // Clearing drops the references, so later binds start from an empty list.
        timers.clear();
    }

    private class RestTimeCountDown extends CountDownTimer {

        private TextView timeView;

        public RestTimeCountDown(long millisInFuture, long countDownInterval, TextView tv) {
            super(millisInFuture, countDownInterval);
            this.timeView=tv;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 90500 ms remaining is shown as 90 seconds. The four
            // slots returned are labelled day, hour, minute and second in that order.
            long time = millisUntilFinished/1000;
            long[] times = TimeUtils.toDayHourMinSec(time);
            String day = times[0]+"天";
            String hour = times[1]+"时";
            String min = times[2]+"分";
            String sec = times[3]+"秒";
            String rest_time = "距离活动结束"+day+hour+min+sec;
            timeView.setText(rest_time);
        }

        @Override
        public void onFinish() {

        }
    }
}
