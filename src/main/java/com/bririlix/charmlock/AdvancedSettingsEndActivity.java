/*
 * Shows the final page of the advanced-settings walkthrough in the shared help_dialog layout, with
 * a title, a body built from the "end" string array and two buttons. onClick routes the two button
 * ids: one finishes this screen, and the other sends the featureSetActivity exit broadcast.
 * Analytics pause and resume calls bracket each period the screen is visible.
 */
package com.bririlix.charmlock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.xyz.imageview.view.MyButton;

public class AdvancedSettingsEndActivity extends FeatureSetActivity {

    private TextView textViewTitleBar;

    private TextView tvContent;

    private MyButton sInvisible;

    private Button bOk;

    private Button bCancel;

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button2:
                finish();
                break;
            // Unlike the button2 branch, this one never calls finish(); it only broadcasts the
            // action string below.
            case R.id.button_next_step: {
                Intent intent = new Intent();
                intent
                        .setAction("com.kg.exit.broadcast.featureSetActivity");
                sendBroadcast(intent);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_dialog);
        textViewTitleBar = ((TextView) findViewById(R.id.textViewTitleBar));
        tvContent = ((TextView) findViewById(R.id.textViewContent));
        sInvisible = ((MyButton) findViewById(R.id.setinvisible));
        // Hidden so that only the next-step and cancel buttons show on this page.
        sInvisible.setVisibility(View.GONE);
        bOk = ((Button) findViewById(R.id.button_next_step));
        bCancel = ((Button) findViewById(R.id.button2));
        textViewTitleBar.setText(getResources().getString(R.string.advanced_settings));
        bOk.setText(getResources().getString(R.string.default_next_step));
        bCancel.setText(getResources().getString(R.string.start_Implemented));
        bOk.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.help_icon_end), null);
        String[] lines = getResources().getStringArray(R.array.end);
        StringBuffer buffer = new StringBuffer();
        // Adds a newline after every array entry, so ["a","b"] becomes "a\nb\n"; an empty array
        // leaves the content text empty.
        int i = 0;
        while (true) {
            if (i >= lines.length) {
                tvContent.setText(buffer);
                break;
            }
            buffer.append(lines[i]);
            buffer.append("\n");
            i += 1;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
