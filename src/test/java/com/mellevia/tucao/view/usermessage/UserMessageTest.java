/*
 * Checks another user's post page. One user publishes a post; a second user logs in and opens
 * UserMessageActivity with the first user's code and name. The test then reads the title and the
 * single post from the screen. The outer list has one row holding its own nested RecyclerView, and
 * that list's one item carries the post text.
 */
package com.mellevia.tucao.view.usermessage;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mellevia.tucao.AppTestBase;
import com.mellevia.tucao.R;
import com.mellevia.tucao.api.HttpServerImpl;
import com.mellevia.tucao.pojo.bo.UserBO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class UserMessageTest extends AppTestBase {
    /** another user's page is titled with the name and lists that user's posts. */
    @Test
    public void otherUsersPosts() {
        UserBO author = login("13800017001");
        await(HttpServerImpl.publishTsukkomi("别人的吐槽", "小店", "M3", ""));
        login("13800017002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserMessageActivity.class)
                .putExtra("userCode", author.getUserCode()).putExtra("userName", author.getUserName());
        UserMessageActivity page = Robolectric.buildActivity(UserMessageActivity.class, intent).setup().get();
        assertEquals(author.getUserName() + "的吐槽", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
        RecyclerView list = page.findViewById(R.id.recycle_view);
        // The wait also needs the holder of the outer row, because the nested list is read from
        // that holder's view.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        RecyclerView child = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycle_view);
        assertEquals(1, child.getAdapter().getItemCount());
        View post = child.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("别人的吐槽", ((TextView) post.findViewById(R.id.tucao_content)).getText().toString());
    }
}
