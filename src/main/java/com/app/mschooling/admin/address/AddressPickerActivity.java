/*
 * A single-field screen that returns whatever the user typed as the "address" extra with RESULT_OK
 * when done is tapped. AddTeacherManualFragment starts it for a result and copies the text into
 * its address field.
 */
package com.app.mschooling.admin.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.app.mschooling.R;
import com.app.mschooling.base.BaseActivity;

/**
 * Takes an address and answers it as "address".
 */
public class AddressPickerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_picker);
        final EditText address = findViewById(R.id.address);
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is returned untrimmed, even when empty. Leaving with back instead of
                // done ends with RESULT_CANCELED, which the caller does not act on.
                setResult(RESULT_OK, new Intent().putExtra("address", address.getText().toString()));
                finish();
            }
        });
    }
}
