package com.filter.rosy;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Shows a saved image with share, set-as and rate actions, surrounded by ads.
 */
public class Result extends AppCompatActivity {
	
	Toolbar toolbar;
	
	ImageView resultImage;
	
	String imagePath;
	
	AdManager helper = AdManager.getInstance();
	FrameLayout adBar, adBarFace;
	ProgressBar progressBar;
	
	/**
	 * Detects the package by name; a missing package is reported as false rather than thrown.
	 */
	private boolean isWhatsAppInstalled() {

        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

    }
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The true argument marks this call as coming from leaving the screen; opening passes
		// false.
		helper.showAdIfDue(getApplicationContext(), true);
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.save_dialog);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		helper.showAdIfDue(getApplicationContext(), false);
		
		toolbar = (Toolbar)findViewById(R.id.toolbar);
	    setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		// Requires a "PATH" extra; without extras this throws and the screen cannot open.
		imagePath = getIntent().getExtras().getString("PATH");
		
		FrameLayout imageFrame = (FrameLayout) findViewById(R.id.image_frame);
		resultImage = (ImageView) findViewById(R.id.image);
		adBar = (FrameLayout) findViewById(R.id.adbar);
		adBarFace = (FrameLayout) findViewById(R.id.adbar_face);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		
		Picasso.with(getApplicationContext())
		.load(new File(imagePath))
		.into(resultImage, new ResultLoadListener(this));

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
		params.leftMargin = params.rightMargin = helper.screenWidth * 5 / 720;
		params.topMargin = params.bottomMargin = helper.screenHeight * 7 / 1280;
		imageFrame.setLayoutParams(params);
		
		helper.loadBannerAd(getApplicationContext(), adBar);
		try {helper.populateNativeAd(this, adBarFace, R.layout.ad_unified_banner);} catch (Exception e) {e.printStackTrace();}
		
	}
	
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.sort_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch (item.getItemId()) {

			case R.id.menu_1:
			
				Intent sharingIntent = new Intent();
				sharingIntent.setAction(Intent.ACTION_SEND);
				sharingIntent.setType("image/text");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getPackageName());
				// Shares a raw file URI built from the stored path.
				sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + imagePath));
				startActivity(Intent.createChooser(sharingIntent, "Share Image by..."));
			break;
			
			case R.id.menu_2:
				
				if ((isWhatsAppInstalled())) {
					try {
						Intent shareIntent = new Intent(Intent.ACTION_ATTACH_DATA);
						MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();  
						// MIME type comes from the text after the last dot; a path without a dot
						// uses the whole path.
						String type = mimeTypeMap.getMimeTypeFromExtension(imagePath.substring(imagePath.lastIndexOf('.')+1));
						shareIntent.setDataAndType(Uri.parse("file:///" + imagePath), type);  
						shareIntent.putExtra("mimeType", type);  
						shareIntent.setPackage("com.whatsapp");  
						shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						startActivity(Intent.createChooser(shareIntent, "Set As"));
					} catch (Exception exception) {
						exception.printStackTrace();
						Toast.makeText(getApplicationContext(), "Whatsapp is not installed", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(getApplicationContext(), "Whatsapp is not installed", Toast.LENGTH_SHORT).show();
				}
				break;
				
			case R.id.menu_3:
			
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
					startActivity(intent);
				} catch (android.content.ActivityNotFoundException anfe) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
					startActivity(intent);
				}
			break;

			// Up behaves like back, including the ad check.
			case android.R.id.home:

				super.onBackPressed();
				helper.showAdIfDue(getApplicationContext(), true);

			break;
			
		}
		
		// Falls through to the superclass for every item, including those handled above.
		return super.onOptionsItemSelected(item);

	}
}
