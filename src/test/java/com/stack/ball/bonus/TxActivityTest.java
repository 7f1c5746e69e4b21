package com.stack.ball.bonus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.compete.in.speed.master.R;
import com.stack.ball.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TxActivityTest extends AppTest {

    @Test
    public void opensWithTitleAndBalance() {
        TxActivity.startActivity(Robolectric.buildActivity(Activity.class).setup().get());
        TxActivity activity = startNext(TxActivity.class);
        assertEquals("提现", activity.getActionBar().getTitle().toString());
        assertEquals("0.00", ((TextView) activity.findViewById(R.id.cash_total_content)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tv_rg)).getText().toString().contains("休闲小游戏"));
    }
}
