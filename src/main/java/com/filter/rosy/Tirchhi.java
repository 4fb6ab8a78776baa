/*
 * Decodes the image behind the intent's Uri. On success the bitmap reaches the editor through the
 * shared AdManager; otherwise a toast explains the failure, and in both cases the activity closes
 * itself.
 */
package com.filter.rosy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.InputStream;

/**
 * Reads the photo named by the intent's Uri into AdManager.bitmap and opens the editor on it.
 */
public class Tirchhi extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap bitmap = null;
        try {
            InputStream in = getContentResolver().openInputStream(getIntent().getData());
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (bitmap == null) {
            Toast.makeText(getApplicationContext(), "Unable to open this image", Toast.LENGTH_SHORT).show();
        } else {
            AdManager.getInstance().bitmap = bitmap;
            startActivity(new Intent(getApplicationContext(), EditorActivity.class));
        }
        finish();
    }
}
