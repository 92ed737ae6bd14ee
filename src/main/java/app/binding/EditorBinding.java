/*
 * Binds the activity_add_character editor screen: action bar, tool buttons, a DrawView canvas, an
 * edit field, FrameLayout and LinearLayout panels, and six RecyclerView lists. inflate() creates
 * the layout without a parent, finds each view by id and passes the results by position to the
 * constructor, which assigns each one to the field of the same name. Several fields get views
 * whose ids differ from the field names, so that mapping exists only in the argument list of
 * inflate(). No lookup except those inside the action bar is checked for null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mirodor.anime.cute.avatar.creator.R;
import com.mirodor.anime.cute.avatar.creator.core.custom.drawview.DrawView;

import androidx.viewbinding.ViewBinding;

public final class EditorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ActionBarBinding actionBar;
    /**
     * imvPreview is filled from the view whose id is imvBackground.
     */
    @NonNull
    public final ImageView btnBackground, btnReset, btnText, btnSticker, btnSpeech,imvPreview;
    @NonNull
    public final ImageView btnDoneEditText;
    /**
     * tvTitle, tvSubtitle and tvHint are filled from the ids btnImage, btnColor and tvGetText.
     * Each of those views must be a TextView, or inflate() throws ClassCastException.
     */
    @NonNull
    public final TextView tvTitle, tvSubtitle, tvHint;
    @NonNull
    public final DrawView drawView;
    @NonNull
    public final EditText editText;
    /**
     * The four panel FrameLayouts are adjacent parameters of one type; keep them in save, function,
     * text, outside order.
     */
    @NonNull
    public final FrameLayout flSave, flFunction, flText, flOutSide;
    /**
     * firstTabPanel and listFonts are filled from the ids lnlType and layoutText, which must
     * therefore be LinearLayouts.
     */
    @NonNull
    public final LinearLayout lnlSpeech, lnlBackground, lnlText, lnlSticker, firstTabPanel, listFonts;
    /**
     * Filled from the id layoutMain.
     */
    @NonNull
    public final ConstraintLayout rootPanel;
    /**
     * This field order is not the argument order; rcvBackgroundImage is passed before rvFonts.
     */
    @NonNull
    public final RecyclerView rcvBackgroundColor, rvFonts, rcvBackgroundImage, rvStickers, rcvSpeech, rcvTextColor;

    /**
     * Parameter order differs from field order: tvTitle comes fourth, imvPreview follows
     * lnlSpeech, and rcvBackgroundImage precedes rvFonts. Neighbours of one type, such as the six
     * RecyclerViews or the LinearLayout lists, still compile when swapped, so a misordered call
     * binds the wrong view without error.
     */
    public EditorBinding(@NonNull ConstraintLayout root,
            @NonNull ActionBarBinding actionBar,
            @NonNull ImageView btnBackground,
          @NonNull TextView tvTitle,
            @NonNull ImageView btnReset,
            @NonNull TextView tvSubtitle,
            @NonNull ImageView btnText,
            @NonNull ImageView btnSticker,
            @NonNull ImageView btnSpeech,
            @NonNull DrawView drawView,
            @NonNull EditText editText,
            @NonNull FrameLayout flSave,
            @NonNull FrameLayout flFunction,
              @NonNull FrameLayout flText,
              @NonNull FrameLayout flOutSide,
              @NonNull LinearLayout lnlSpeech, ImageView imvPreview,
              @NonNull LinearLayout lnlBackground,
              @NonNull LinearLayout lnlText,
              @NonNull LinearLayout lnlSticker,
              @NonNull LinearLayout firstTabPanel,
              @NonNull LinearLayout listFonts,
              @NonNull ConstraintLayout rootPanel,
              @NonNull RecyclerView rcvBackgroundColor,
              @NonNull RecyclerView rcvBackgroundImage,
              @NonNull RecyclerView rvStickers,
              @NonNull RecyclerView rvFonts,
              @NonNull RecyclerView rcvSpeech,
              @NonNull RecyclerView rcvTextColor,
              @NonNull TextView tvHint, @NonNull ImageView btnDoneEditText
    ) {
        // The assignments follow the parameter order rather than the field declaration order, and
        // each field receives the parameter of the same name.
        this.root = root;
        this.actionBar = actionBar;
        this.btnBackground = btnBackground;
        this.tvTitle = tvTitle;
        this.btnReset = btnReset;
        this.tvSubtitle = tvSubtitle;
        this.btnText = btnText;
        this.btnSticker = btnSticker;
        this.btnSpeech = btnSpeech;
        this.drawView = drawView;
        this.editText = editText;
        this.flSave = flSave;
        this.flFunction = flFunction;
        this.flText = flText;
        this.flOutSide = flOutSide;
        this.lnlSpeech = lnlSpeech;
        this.imvPreview = imvPreview;
        this.lnlBackground = lnlBackground;
        this.lnlText = lnlText;
        this.lnlSticker = lnlSticker;
        this.firstTabPanel = firstTabPanel;
        this.listFonts = listFonts;
        this.rootPanel = rootPanel;
        this.rcvBackgroundColor = rcvBackgroundColor;
        this.rcvBackgroundImage = rcvBackgroundImage;
        this.rvStickers = rvStickers;
        this.rvFonts = rvFonts;
        this.rcvSpeech = rcvSpeech;
        this.rcvTextColor = rcvTextColor;
        this.tvHint = tvHint;
        this.btnDoneEditText = btnDoneEditText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /** activity_add_character: tabs background, sticker, text, speech; the canvas over its background. */
    @NonNull
    public static EditorBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout params are not resolved against any container and
        // the view is not attached to anything.
        View root = inflater.inflate(R.layout.activity_add_character, null, false);
        // Arguments match by position. edtText goes to editText, btnImage to tvTitle, btnColor to
        // tvSubtitle, imvBackground to imvPreview, layoutMain to rootPanel, rcvSticker to
        // rvStickers, rcvFont to rvFonts and tvGetText to tvHint. Inserting or moving one lookup
        // shifts every argument after it, and neighbours of the same type still compile. The cast
        // requires the layout root to be a ConstraintLayout.
        return new EditorBinding((ConstraintLayout) root, ActionBarBinding.bind(root.findViewById(R.id.actionBar)),
                root.findViewById(R.id.btnBackground), root.findViewById(R.id.btnImage), root.findViewById(R.id.btnReset),
                root.findViewById(R.id.btnColor), root.findViewById(R.id.btnText), root.findViewById(R.id.btnSticker),
                root.findViewById(R.id.btnSpeech), root.findViewById(R.id.drawView), root.findViewById(R.id.edtText),
                root.findViewById(R.id.flSave), root.findViewById(R.id.flFunction), root.findViewById(R.id.flText),
                root.findViewById(R.id.flOutSide), root.findViewById(R.id.lnlSpeech), root.findViewById(R.id.imvBackground),
                root.findViewById(R.id.lnlBackground), root.findViewById(R.id.lnlText), root.findViewById(R.id.lnlSticker),
                root.findViewById(R.id.lnlType), root.findViewById(R.id.layoutText), root.findViewById(R.id.layoutMain),
                root.findViewById(R.id.rcvBackgroundColor), root.findViewById(R.id.rcvBackgroundImage),
                root.findViewById(R.id.rcvSticker), root.findViewById(R.id.rcvFont), root.findViewById(R.id.rcvSpeech),
                root.findViewById(R.id.rcvTextColor), root.findViewById(R.id.tvGetText), root.findViewById(R.id.btnDoneEditText));
    }
}
