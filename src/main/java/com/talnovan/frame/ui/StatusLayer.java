/*
 * Overlays loading, error or content panels on a wrapped view. The constructor keeps the wrapped
 * view and sets default texts, icons and button visibility. The first state change inflates the
 * three panels, stacks them in a full-size FrameLayout and appends that container to the wrapped
 * view's parent. Each state change re-applies texts and icons. It then hides the wrapped view and
 * shows one panel, or, for STATUS_ORIGINAL, hides the container and shows the wrapped view. The
 * wrapped view needs a ViewGroup parent by the first state change.
 */
package com.talnovan.frame.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnovan.R;
import com.talnovan.config.AppEnvironment;
import com.talnovan.util.DeviceInfo;

public class StatusLayer {
    /**
     * STATUS_CONTENT shows the transparent content panel, not the wrapped view, which stays
     * hidden.
     */
    private static final int STATUS_CONTENT = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_ERROR = 3;
    /** Layer hidden, the wrapped view shown again. */
    private static final int STATUS_ORIGINAL = 4;

    private Context context;
    private View rootView;
    private LayoutInflater inflater;

    private ViewGroup contentGroup;

    private ViewGroup loadingGroup;
    private ImageView loadingIcon;
    private TextView loadingText;
    private Button loadingButton;

    private ViewGroup errorGroup;
    private ImageView errorIcon;
    private TextView errorText;
    private Button errorButton;

    private FrameLayout container;

    private View.OnClickListener loadingClickListener;
    private View.OnClickListener errorClickListener;

    private String loadingMessage;
    private String errorMessage;
    private String loadingButtonText;
    private String errorButtonText;

    /**
     * Becomes true once the container is built, so later state changes never add a second
     * container.
     */
    private boolean attached = false;

    /**
     * The initial value takes effect only when one of the show or hide methods runs applyState.
     */
    private int state = STATUS_CONTENT;

    private int backgroundColor = 0;

    private int loadingIconRes = 0;
    private int errorIconRes = 0;
    private float lineSpacing = 0;
    private boolean showLoadingButton = false;
    private boolean showErrorButton = false;

    public void showPrimaryState() {
        state = STATUS_CONTENT;
        applyState();
    }

    /**
     * Applies the listener at once if the error button already exists. Otherwise refreshViews
     * attaches it when the error panel is inflated.
     */
    public void setErrorClickListener(View.OnClickListener errorClickListener) {
        this.errorClickListener = errorClickListener;
        if (errorButton != null) {
            errorButton.setOnClickListener(errorClickListener);
        }
    }

    public void showLoading() {
        state = STATUS_LOADING;
        applyState();
    }

    public void hideStatusLayer() {
        state = STATUS_ORIGINAL;
        applyState();
    }

    private void initDefaults() {
        backgroundColor = Color.TRANSPARENT;
        loadingIconRes = R.drawable.no_product;
        errorIconRes = R.drawable.no_product;
        // Messages come from string resources through AppEnvironment, and both buttons use the
        // same reload text.
        loadingMessage = AppEnvironment.getStringRes(R.string.hold_on_messages);
        errorMessage = AppEnvironment.getStringRes(R.string.no_connect_message);
        loadingButtonText = AppEnvironment.getStringRes(R.string.reload);
        errorButtonText = AppEnvironment.getStringRes(R.string.reload);
        // The value dipToPx returns for 5f is passed as extra spacing, added between the loading
        // message's lines.
        lineSpacing = DeviceInfo.dipToPx(5f, AppEnvironment.application);
        showLoadingButton = false;
        // By default only the error panel shows its button.
        showErrorButton = true;
    }

    private void refreshViews() {
        // Each panel is inflated on the first call only; later calls reuse it and only refresh its
        // content.
        if (contentGroup == null) {
            contentGroup = (ViewGroup) inflater.inflate(R.layout.wrap_layout_match_and_transparent_bg, null);
        }

        if (loadingGroup == null) {
            loadingGroup = (ViewGroup) inflater.inflate(R.layout.wrap_layout_loading, null);
            loadingIcon = (ImageView) loadingGroup.findViewById(R.id.icon);
            loadingText = (TextView) loadingGroup.findViewById(R.id.message);
            loadingButton = (Button) loadingGroup.findViewById(R.id.button);
            // The loading listener is attached only here, at inflation, so it must be set before
            // the first state change.
            if (loadingClickListener != null) {
                loadingButton.setOnClickListener(loadingClickListener);
            }
        }

        if (errorGroup == null) {
            errorGroup = (ViewGroup) inflater.inflate(R.layout.wrap_layout_error, null);
            errorIcon = (ImageView) errorGroup.findViewById(R.id.icon);
            errorText = (TextView) errorGroup.findViewById(R.id.message);
            errorButton = (Button) errorGroup.findViewById(R.id.button);
            if (errorClickListener != null) {
                errorButton.setOnClickListener(errorClickListener);
            }
        }

        // Texts, icons and button visibility are re-applied on every call, so field changes show
        // at the next state change.
        loadingIcon.setImageResource(loadingIconRes);
        loadingText.setText(loadingMessage);
        loadingText.setLineSpacing(lineSpacing, 1f);
        loadingButton.setText(loadingButtonText);

        errorIcon.setImageResource(errorIconRes);
        errorText.setText(errorMessage);
        errorButton.setText(errorButtonText);

        if (showLoadingButton) {
            loadingButton.setVisibility(View.VISIBLE);
        } else {
            loadingButton.setVisibility(View.GONE);
        }

        if (showErrorButton) {
            errorButton.setVisibility(View.VISIBLE);
        } else {
            errorButton.setVisibility(View.GONE);
        }

        // The container is built and attached once. Its panels are added in the order content,
        // loading, error, so later ones draw above earlier ones.
        if (!attached) {
            container = new FrameLayout(context);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER;
            container.setBackgroundColor(backgroundColor);
            container.setLayoutParams(lp);
            if (contentGroup != null)
                container.addView(contentGroup);
            if (loadingGroup != null)
                container.addView(loadingGroup);
            if (errorGroup != null)
                container.addView(errorGroup);
            attached = true;

            // The container becomes the parent's last child. The cast fails if the parent is not a
            // ViewGroup, and addView throws a NullPointerException if the wrapped view has no
            // parent.
            if (rootView != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.addView(container);
            }
        }
    }

    /**
     * refreshViews runs first so the panels exist before their visibility is set.
     */
    private void applyState() {
        refreshViews();

        // Without a wrapped view, the panels are built but no visibility is changed.
        if (rootView != null) {
            switch (state) {
                case STATUS_CONTENT:
                    if (container != null) {
                        container.setVisibility(View.VISIBLE);
                    }
                    if (contentGroup != null) {
                        contentGroup.setVisibility(View.VISIBLE);
                    }
                    if (loadingGroup != null) {
                        loadingGroup.setVisibility(View.GONE);
                    }
                    if (errorGroup != null) {
                        errorGroup.setVisibility(View.GONE);
                    }
                    // The wrapped view is hidden in all three panel states, so only the overlay is
                    // visible.
                    rootView.setVisibility(View.GONE);
                    break;
                case STATUS_LOADING:
                    if (container != null) {
                        container.setVisibility(View.VISIBLE);
                    }
                    if (contentGroup != null) {
                        contentGroup.setVisibility(View.GONE);
                    }
                    if (loadingGroup != null) {
                        loadingGroup.setVisibility(View.VISIBLE);
                    }
                    if (errorGroup != null) {
                        errorGroup.setVisibility(View.GONE);
                    }
                    rootView.setVisibility(View.GONE);
                    break;
                case STATUS_ERROR:
                    if (container != null) {
                        container.setVisibility(View.VISIBLE);
                    }
                    if (contentGroup != null) {
                        contentGroup.setVisibility(View.GONE);
                    }
                    if (loadingGroup != null) {
                        loadingGroup.setVisibility(View.GONE);
                    }
                    if (errorGroup != null) {
                        errorGroup.setVisibility(View.VISIBLE);
                    }
                    rootView.setVisibility(View.GONE);
                    break;
                // The panels keep their current visibility, since hiding the container is enough.
                // The next panel state sets all three again.
                case STATUS_ORIGINAL:
                    if (container != null) {
                        container.setVisibility(View.GONE);
                    }
                    rootView.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    public StatusLayer(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
        // The inflater comes from the application context, while the container is built with the
        // context passed here.
        inflater = (LayoutInflater) AppEnvironment.application.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initDefaults();
    }
}
