// Stand-in for play-services-oss-licenses' OssLicensesMenuActivity (not served): shows the app's
// raw/third_party_licenses resource when the build has one, as the real plugin-generated screen does.
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;
import java.util.Scanner;

public class OssLicensesMenuActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("オープンソースライセンス");
        TextView text = new TextView(this);
        int id = getResources().getIdentifier("third_party_licenses", "raw", getPackageName());
        text.setText("ライセンス情報はありません");
        if (id != 0) {
            try (Scanner in = new Scanner(getResources().openRawResource(id), "UTF-8")) {
                text.setText(in.useDelimiter("\\A").hasNext() ? in.next() : "");
            }
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
