/*
 * Clicks each of the six help rows on one MyHelpActivity and opens WenTiActivity from the intent
 * each row starts. Its question is compared with a topic fragment, and its answer with the same
 * index of the wenti_answers string array.
 */
package com.mellevia.tucao.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.mellevia.tucao.AppTestBase;
import com.mellevia.tucao.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HelpTest extends AppTestBase {
    /** The row → type → text mapping: each of the six rows opens WenTiActivity with its
     *  type (0–5), which shows the question of that row's topic and its answer. */
    @Test
    public void helpRowsOpenTheirQuestion() {
        MyHelpActivity help = Robolectric.buildActivity(MyHelpActivity.class).setup().get();
        // rows, topics and answers line up by index, so index i is both the expected type extra
        // and the array slot to compare.
        int[] rows = {R.id.app_login, R.id.jinbi_msg, R.id.login_msg, R.id.quanyi_msg, R.id.jinbi_wenti, R.id.shangwu_msg};
        String[] topics = {"登录APP", "金币是什么", "账号信息", "权益", "获得金币", "商务合作"};
        String[] answers = help.getResources().getStringArray(R.array.wenti_answers);
        for (int i = 0; i < rows.length; i++) {
            help.findViewById(rows[i]).performClick();
            // Lets the click's work run before next() reads the started intent.
            waitFor(() -> true);
            Intent intent = next(help);
            assertEquals(i, intent.getIntExtra("type", -1));
            WenTiActivity wenTi = Robolectric.buildActivity(WenTiActivity.class, intent).setup().get();
            String question = ((TextView) wenTi.findViewById(R.id.wenti)).getText().toString();
            assertTrue(question, question.contains(topics[i]));
            assertEquals(answers[i], ((TextView) wenTi.findViewById(R.id.daan)).getText().toString());
        }
    }
}
