package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mirodor.anime.cute.avatar.creator.core.custom.drawview.DrawView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds references only; nothing here looks up views, so callers must pass each one in constructor
 * order.
 */
public final class EditorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ActionBarBinding actionBar;
    @NonNull
    public final ImageView btnBack, btnUndo, btnRedo, btnZoom, btnPreview,imvPreview;
    @NonNull
    public final TextView tvTitle, tvSubtitle, tvHint;
    @NonNull
    public final DrawView drawView;
    @NonNull
    public final EditText editText;
    /**
     * The four panel FrameLayouts are adjacent parameters of one type; keep them in color, size,
     * text, sticker order.
     */
    @NonNull
    public final FrameLayout panelColor, panelSize, panelText, panelSticker;
    @NonNull
    public final LinearLayout toolsContainer, listTools, listColors, listSizes, listStickers, listFonts;
    @NonNull
    public final ConstraintLayout rootPanel;
    /**
     * This field order is not the argument order; rvSizes is passed before rvFonts.
     */
    @NonNull
    public final RecyclerView rvColors, rvFonts, rvSizes, rvStickers, rvTools, rvCategory;

    /**
     * Parameter order differs from field order: tvTitle comes fourth, imvPreview follows
     * toolsContainer, and rvSizes precedes rvFonts. Neighbours of one type, such as the six
     * RecyclerViews or the LinearLayout lists, still compile when swapped, so a misordered call
     * binds the wrong view without error.
     */
    public EditorBinding(@NonNull ConstraintLayout root,
            @NonNull ActionBarBinding actionBar,
            @NonNull ImageView btnBack,
          @NonNull TextView tvTitle,
            @NonNull ImageView btnUndo,
            @NonNull TextView tvSubtitle,
            @NonNull ImageView btnRedo,
            @NonNull ImageView btnZoom,
            @NonNull ImageView btnPreview,
            @NonNull DrawView drawView,
            @NonNull EditText editText,
            @NonNull FrameLayout panelColor,
            @NonNull FrameLayout panelSize,
              @NonNull FrameLayout panelText,
              @NonNull FrameLayout panelSticker,
              @NonNull LinearLayout toolsContainer, ImageView imvPreview,
              @NonNull LinearLayout listTools,
              @NonNull LinearLayout listColors,
              @NonNull LinearLayout listSizes,
              @NonNull LinearLayout listStickers,
              @NonNull LinearLayout listFonts,
              @NonNull ConstraintLayout rootPanel,
              @NonNull RecyclerView rvColors,
              @NonNull RecyclerView rvSizes,
              @NonNull RecyclerView rvStickers,
              @NonNull RecyclerView rvFonts,
              @NonNull RecyclerView rvTools,
              @NonNull RecyclerView rvCategory,
              @NonNull TextView tvHint
    ) {
        this.root = root;
        this.actionBar = actionBar;
        this.btnBack = btnBack;
        this.tvTitle = tvTitle;
        this.btnUndo = btnUndo;
        this.tvSubtitle = tvSubtitle;
        this.btnRedo = btnRedo;
        this.btnZoom = btnZoom;
        this.btnPreview = btnPreview;
        this.drawView = drawView;
        this.editText = editText;
        this.panelColor = panelColor;
        this.panelSize = panelSize;
        this.panelText = panelText;
        this.panelSticker = panelSticker;
        this.toolsContainer = toolsContainer;
        this.imvPreview = imvPreview;
        this.listTools = listTools;
        this.listColors = listColors;
        this.listSizes = listSizes;
        this.listStickers = listStickers;
        this.listFonts = listFonts;
        this.rootPanel = rootPanel;
        this.rvColors = rvColors;
        this.rvSizes = rvSizes;
        this.rvStickers = rvStickers;
        this.rvFonts = rvFonts;
        this.rvTools = rvTools;
        this.rvCategory = rvCategory;
        this.tvHint = tvHint;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
