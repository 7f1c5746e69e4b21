package com.stack.ball.bonus;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.compete.in.speed.master.R;
import com.stack.ball.activitys.BaseActivity;
import com.stack.ball.stats.EventReporter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TxActivity extends BaseActivity implements View.OnClickListener {

    private final List<String> options = new ArrayList<>();
    private TextView item1, item2, item3, item4;
    public int selectedAmount = 100;
    private RelativeLayout expressContainer;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, TxActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_activity_tx;
    }

    @Override
    protected void initViews() {
        TextView notes = findViewById(R.id.tv_rg);
        notes.setText(String.format("注意事项:\n1.由于微信支付需要实名认证，非实名账号无法支持提现，请将需要提现的微信号进行实名认证( 微信一旦绑定不可解绑)。\n2.提现申请将在7个工作日内完成审核，审核通过即可到账，请您耐心等待。\n3.%s采用先进的人工智能系统来分析玩家行为。如果发现作弊造假等违规行为，系统有权判定获得的奖励无效。"
                , getString(R.string.app_name)));
        expressContainer = findViewById(R.id.express_container);

        CashAccount.getInstance(getBaseContext()).getBalance();

        TextView totalValue = findViewById(R.id.cash_total_content);
        DecimalFormat format = new DecimalFormat("######0.00");
        totalValue.setText(format.format(CashAccount.getInstance(getBaseContext()).getBalance()));
        findViewById(R.id.btn_tx).setOnClickListener(this);
        findViewById(R.id.btn__record).setOnClickListener(this);
        item1 = findViewById(R.id.item1);
        item1.setOnClickListener(this);
        item1.setBackgroundResource(R.mipmap.bg_chosen);
        item2 = findViewById(R.id.item2);
        item2.setOnClickListener(this);
        item3 = findViewById(R.id.item3);
        item3.setOnClickListener(this);
        item4 = findViewById(R.id.item4);
        item4.setOnClickListener(this);

        TextView idText = findViewById(R.id.user_id);
        if (!TextUtils.isEmpty(CashAccount.getInstance(getBaseContext()).getUserId())) {
            idText.setText("ID: " + CashAccount.getInstance(getBaseContext()).getUserId());
        }

        EventReporter.reportEvent("txa");
    }

    @Override
    public String getTitleText() {
        return "提现";
    }

    @Override
    public boolean showTitleBar() {
        return true;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.item1 || v.getId() == R.id.item2 || v.getId() == R.id.item3 || v.getId() == R.id.item4) {
            TextView textView = (TextView) v;
            selectedAmount = Integer.parseInt(textView.getText().toString().substring(0, 3));
            item1.setBackgroundResource(R.mipmap.bg_normal);
            item2.setBackgroundResource(R.mipmap.bg_normal);
            item3.setBackgroundResource(R.mipmap.bg_normal);
            item4.setBackgroundResource(R.mipmap.bg_normal);
            textView.setBackgroundResource(R.mipmap.bg_chosen);
            return;
        }

        if (v.getId() == R.id.btn_tx) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                return;
            }

            Toast toast = Toast.makeText(getBaseContext(), "余额不足", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

        } else if (v.getId() == R.id.btn__record) {

            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                return;
            }

            Toast toast = Toast.makeText(getBaseContext(), "无提现记录", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

        }
    }
}
