/*
 * Shows a web page in an MFWebView under a title bar with back and share buttons. onShow opens the
 * URL from the view data and then applies the title, title-bar visibility and share-button
 * visibility from the view parameters. Page titles the web view reports later through onTitle
 * overwrite the title and show the bar. Share builds a ClientInfo from the current title and the
 * web view's original URL.
 */
package com.talnovan.frame.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talnovan.R;
import com.talnovan.frame.ui.dialog.ShareDialog;
import com.talnovan.service.user.ClientInfo;
import com.talnovan.ui.ImageLoadListener;
import com.talnovan.ui.MFWebView;

import org.lorralix.view.manager.ManagedView;

public class GeneralWebFrame extends ManagedView implements View.OnClickListener, ImageLoadListener
{

    /**
     * Title used for sharing. Both applyArguments and each onTitle callback update it.
     */
    private String title = "";
    private String source = "";
    private String description =  "";

    private MFWebView webView;

    private ImageButton backButton;
    private View titleBar;
    private TextView titleView;
    private ImageButton shareButton;

    @Override
    public void onCreate() {
        super.onCreate();
        setContentView(R.layout.general_web_frame);
        titleBar = findViewById(R.id.title_bar);
        titleView = (TextView) findViewById(R.id.tab_title);
        backButton = (ImageButton) findViewById(R.id.back_btn);
        webView = (MFWebView) findViewById(R.id.webview);
        // Registers this frame for the web view's onTitle and onBitmap callbacks.
        webView.setOnReceiveInfoListener(this);
        shareButton = (ImageButton) findViewById(R.id.share);
        shareButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    public GeneralWebFrame(Context context)
    {
        super(context);
    }


    @Override
    public void onBitmap(Bitmap bitmap) {

    }

    @Override
    public void onTitle(String url) {
        titleView.setText(url);
        // The bar is made visible here even when a "notitle" type had hidden it.
        titleBar.setVisibility(View.VISIBLE);
        title = url;
    }

    public void applyArguments()
    {
        if(viewParam != null){
            title = viewParam.title;
            titleView.setText(viewParam.title);
            // Only the exact type "notitle" hides the bar; any other type, including null, shows
            // it.
            if("notitle".equals(viewParam.type)) {
                titleBar.setVisibility(View.GONE);
            }else {
                titleBar.setVisibility(View.VISIBLE);
            }

            // INVISIBLE keeps the button's space in the layout. Nothing in this class shows the
            // button again.
            if(viewParam.flag == 1){
                shareButton.setVisibility(View.INVISIBLE);
            }

        }
    }

    @Override
    public void onShow()
    {
        super.onShow();
        if(viewParam.data != null){
            webView.openUrl(viewParam.data.toString());
        }
        // This runs after openUrl, so an onTitle callback that arrives later replaces the title set
        // here.
        applyArguments();

    }

    @Override
    public String getTag() {
        return "GeneralWebView";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_btn:
                goBack();
                break;
            case R.id.share:
                if(viewParam != null){
                    ClientInfo info = new ClientInfo();
                    info.title = title;
                    info.url = webView.getOriginalUrl();
                    // source and description are sent as their field values, which start as empty
                    // strings.
                    info.imageUrl = source;
                    info.text = description;
                    ShareDialog shareDialog = new ShareDialog(this.getContext(), info);
                    shareDialog.show();
                }
                break;
        }
    }
}
