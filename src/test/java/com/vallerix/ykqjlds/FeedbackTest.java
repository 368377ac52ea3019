package com.vallerix.ykqjlds;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vallerix.ykqjlds.activity.FeedbackActivity;
import com.wywl.yaokongqi.jingling.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FeedbackTest extends AppTest {

    @Test
    public void eachCheckRefusesThenAGoodSubmitCloses() {
        FeedbackActivity feedback = launch(FeedbackActivity.class);
        click(feedback.findViewById(R.id.btCommit));
        assertFalse(feedback.isFinishing());
        feedback.binding.etPhone.setText("12345");
        click(feedback.findViewById(R.id.btCommit));
        assertFalse(feedback.isFinishing());
        feedback.binding.etPhone.setText("13800138000");
        click(feedback.findViewById(R.id.btCommit));
        assertFalse(feedback.isFinishing());
        feedback.binding.etRemark.editText.setText("按键没有反应");
        click(feedback.findViewById(R.id.btCommit));
        waitFor(feedback::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("提交成功"));
    }
}
