package com.stack.ball.bonus.redpay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.compete.in.speed.master.R;
import com.stack.ball.util.SettingsStore;
import com.stack.ball.views.NumberAnimTextView;

import java.math.BigDecimal;

public class RedPayView extends RelativeLayout {

    private Context context;
    NumberAnimTextView moneyText;
    TextView  remainText;

    public RedPayView(Context context) {
        super(context);
        init(context);
    }

    public static float addAndRound (float gap_value,float value_step) {
        BigDecimal b = new BigDecimal(gap_value + value_step);
        return b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_v2_redpay, null);
        moneyText = view.findViewById(R.id.tv_layout_redpay_money);
        remainText  = view.findViewById(R.id.tv_red_remain_amout);
        removeAllViews();
        addView(view);

    }


    public void updateAmount(float value_step) {
        if (moneyText == null) return;

        try {
            float money = SettingsStore.getRedMoney();
            float newMoney = addAndRound(money,value_step);
            if (newMoney >= 100) {
                newMoney = 98f;
            }

            SettingsStore.setRedMoney(newMoney);
            moneyText.setDuration(3000);
            if(money <= 0){
                moneyText.setNumberString("0", String.valueOf(newMoney));
                String remainStr = context.getString(R.string.red_remain_amout, "100");
                remainText.setText(remainStr);
            }else{
                moneyText.setNumberString(String.valueOf(money), String.valueOf(newMoney));
            }

            if (money >= 0){
                String remainMoney = String.format("%.2f",100-newMoney);
                String remainStr = context.getString(R.string.red_remain_amout,remainMoney);
                if (remainText != null){
                    remainText.setText(remainStr);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
