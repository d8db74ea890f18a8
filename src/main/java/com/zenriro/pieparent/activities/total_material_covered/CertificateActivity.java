/*
 * Shows a certificate with the signed-in student's name and lets the user save it as an image
 * file. onCreate finds the views, fills in the name and sets up two listeners: back closes the
 * screen, and download checks storage permissions. When both read and write permission are
 * granted, captureCertificate copies the certificate layout into a bitmap and saveBitmap writes it
 * under the external storage root. Otherwise the click requests the permissions instead of saving.
 */
package com.zenriro.pieparent.activities.total_material_covered;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.PixelCopy;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.util.SessionPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

public class CertificateActivity extends AppCompatActivity{
    private ImageView backButton;
    private TextView nameText,dateText,signatureText;
    private AppCompatButton downloadButton;
    private RelativeLayout certificateLayout;

    private void init(){
        backButton=findViewById(R.id.backImage);
        nameText=findViewById(R.id.name);
        signatureText=findViewById(R.id.signature);
        dateText=findViewById(R.id.date);
        downloadButton=findViewById(R.id.download_button) ;
        certificateLayout=findViewById(R.id.certificate_layout) ;
    }

    /**
     * Writes the bitmap to the certificate folder, creating the folder if needed, under a name
     * with a random number from 0 to 9999, such as Image-4821.png.
     */
    private void saveBitmap(Bitmap bitmap) {
        File folder = new File(Environment.getExternalStorageDirectory()+ "/zenriro/certificate/");
        String fileName = "Image-" + new Random().nextInt(10000) + ".png";
        if (!folder.exists())  folder.mkdirs();

        File file = new File(folder, fileName);
        // If the name is already in use, that file is deleted first, so a repeated number replaces
        // the earlier certificate.
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // The toast shows only after the stream is flushed and closed without error; on an
            // exception only a stack trace is printed.
            Toast.makeText(getApplicationContext(),"Saved Sucessfully",Toast.LENGTH_SHORT).show();
            Log.e("file flush","sucess");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showStudentName(){
       nameText.setText(SessionPrefs.getUserName(this));


    }
    /**
     * Bound to the download button through a method reference in setupListeners.
     */
    private void onDownloadClick(View view){
        if (hasPermissions()){
            captureCertificate();
        }else {
            requestPermissions();
        }
    }

    private void setupListeners(){
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        downloadButton.setOnClickListener(this::onDownloadClick);
    }

    private void requestPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},1);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary2,getTheme()));
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary2));
        }
        setContentView(R.layout.activity_certificate);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        init();
        showStudentName();
        setupListeners();
    }
    public boolean hasPermissions(){
        int writePermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        // Returns true only when both permissions are granted; if either one is missing, a click
        // goes to requestPermissions.
        return writePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * The bitmap takes the layout's measured width and height, so this must run after layout, as
     * it does when started from a click.
     */
    public void captureCertificate() {
        RelativeLayout rl = certificateLayout;
        final Bitmap bitmap;
        bitmap = Bitmap.createBitmap(rl.getWidth(),
                rl.getHeight(), Bitmap.Config.ARGB_8888);
        int[] locationOfViewInWindow = new int[2];
        // PixelCopy expects window coordinates; a layout at (0, 200) that is 1080 by 1500 pixels
        // gives the rect (0, 200, 1080, 1700).
        rl.getLocationInWindow(locationOfViewInWindow);
        try {
            int  x =locationOfViewInWindow[0];
            int y = locationOfViewInWindow[1];
            Rect rect = new Rect(x, y, x + rl.getWidth(),
                    y + rl.getHeight());
            // PixelCopy needs API 26; older versions draw the layout onto a canvas
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The copy finishes asynchronously. The Handler created here delivers the result
                // on this thread's looper, and only a SUCCESS result saves the bitmap; any other
                // result is dropped with no message.
                PixelCopy.request(getWindow(), rect, bitmap, new PixelCopy.OnPixelCopyFinishedListener() {
                    @Override
                    public void onPixelCopyFinished(int copyResult) {
                        if (copyResult == PixelCopy.SUCCESS) {
                            saveBitmap(bitmap);
                        }
                    }
                }, new Handler());
            } else {
               // Redraws the view instead of copying pixels: a white base first, then the
               // background if there is one, then the layout with its children.
               Bitmap canvasBitmap=  Bitmap.createBitmap(rl.getWidth(), rl.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(canvasBitmap);
                Paint paint = new Paint();
                paint.setColor(getResources().getColor(R.color.white));
                canvas.drawRect(new Rect(0, 0, rl.getRight(), rl.getBottom()), paint);
                Drawable bgDrawable =rl.getBackground();
                if (bgDrawable!=null)
                    bgDrawable.draw(canvas);
                else
                    canvas.drawColor(Color.TRANSPARENT);
                rl.draw(canvas);
               saveBitmap(canvasBitmap);
            }
        }  catch (Exception e) {
            // An exception from the rect setup or from the canvas path is printed, and nothing is
            // saved.
            e.printStackTrace();
        }
    }
}
