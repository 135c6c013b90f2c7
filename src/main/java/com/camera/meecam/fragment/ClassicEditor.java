/*
 * Picture-in-picture editor that works on bitmaps held by EditorActivity. The background bitmap is
 * blurred three times and shown behind a frame layout chosen from layoutArr. The frame's "mask"
 * ImageView shows the foreground bitmap cut to the matching drawable in maskArr. maskBitmapCreate
 * scales the foreground to the mask's size, and maskImage composites the two at the current offset
 * and scale. Touch drags and pinch gestures change that offset and scale, and every redraw copies
 * them back to the activity together with the layout and mask numbers. Picking an entry in the
 * bottom sheet rebuilds the frame through getClassicLay, and Done swaps in EffectEditor.
 */
package com.camera.meecam.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.camera.meecam.R;
import com.camera.meecam.activity.EditorActivity;
import com.camera.meecam.util.StaticItems;
import com.camera.meecam.util.Util;
import com.mingle.entity.MenuEntity;
import com.mingle.sweetpick.DimEffect;
import com.mingle.sweetpick.SweetSheet;
import com.mingle.sweetpick.ViewPagerDelegate;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageBoxBlurFilter;

public class ClassicEditor extends Fragment implements View.OnClickListener {
    RelativeLayout parent;
    RelativeLayout classicParent, mainParent;
    ImageView bg;
    Bitmap mask;
    /**
     * ScaleListener keeps this between 1 and 3; it scales both the drawing matrix and the touch
     * coordinates.
     */
    public float mScaleFactor = 1.f;


    /**
     * Index i here pairs with index i in maskArr: getClassicLay passes the same number to
     * maskBitmapCreate, so the two arrays must keep the same length (29) and order.
     */
    int[] layoutArr = new int[]
            {R.layout.pip1, R.layout.pip2, R.layout.pip3, R.layout.pip4, R.layout.pip5, R.layout.pip6, R.layout.pip7, R.layout.pip8, R.layout.pip9, R.layout.pip10,
                    R.layout.pip11, R.layout.pip12, R.layout.pip13, R.layout.pip14, R.layout.pip15, R.layout.pip16, R.layout.pip17, R.layout.pip18, R.layout.pip19, R.layout.pip20,
                    R.layout.pip21, R.layout.pip22, R.layout.pip23, R.layout.pip24, R.layout.pip25, R.layout.pip26, R.layout.pip27, R.layout.pip28, R.layout.pip29};

    int[] maskArr = new int[]
            {R.drawable.mask1, R.drawable.mask2, R.drawable.mask3,R.drawable.mask4, R.drawable.mask5, R.drawable.mask6, R.drawable.mask7, R.drawable.mask8, R.drawable.mask9,
                    R.drawable.mask10, R.drawable.mask11, R.drawable.mask12, R.drawable.mask13, R.drawable.mask14, R.drawable.mask15, R.drawable.mask16, R.drawable.mask17, R.drawable.mask18,
                    R.drawable.mask19, R.drawable.mask20, R.drawable.mask21, R.drawable.mask22, R.drawable.mask23, R.drawable.mask24, R.drawable.mask25, R.drawable.mask26, R.drawable.mask27,
                    R.drawable.mask28, R.drawable.mask29};

    LayoutInflater inflater;
    ViewGroup inflateView;
    ImageView fg;
    Bitmap fore;
    private SweetSheet mPipSheet;
    private ScaleGestureDetector mScaleDetector;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.classic_lay, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The detector has to exist before the touch listener on the mask view can fire, since
        // onTouch calls it first.
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());

        ((EditorActivity) getActivity()).layNo = layoutArr[0];
        parent = (RelativeLayout) view.findViewById(R.id.parent);
        mainParent = (RelativeLayout) view.findViewById(R.id.mainParent);
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) mainParent.getLayoutParams();
        // Width and height both take the display width, which gives a square editing area.
        param.width = StaticItems.defDisplayW;
        param.height = StaticItems.defDisplayW;
        inflater = LayoutInflater.from(getActivity());
        bg = (ImageView) view.findViewById(R.id.backgroundView);
        ((EditorActivity) getActivity()).background_bitmap = applyFilter(((EditorActivity) getActivity()).background_bitmap);

        // The blurred result has already replaced the activity's background bitmap, so later
        // screens read the blurred version.
        bg.setImageBitmap(((EditorActivity) getActivity()).background_bitmap);
        classicParent = (RelativeLayout) view.findViewById(R.id.classicParent);
        // With attachToRoot true, inflate returns classicParent itself, so the mask lookup searches
        // the whole container.
        inflateView = (ViewGroup) inflater.inflate(((EditorActivity) getActivity()).layNo, classicParent, true);
        fg = (ImageView) inflateView.findViewById(R.id.mask);
        fg.setOnTouchListener(touch);

        // The mask number comes back from the activity.
        maskBitmapCreate(((EditorActivity) getActivity()).mskNo);
        view.findViewById(R.id.classicImage).setOnClickListener(this);
        view.findViewById(R.id.replaceImage).setOnClickListener(this);
        setupViewpager();
    }

    /**
     * Applies a box blur with radius 2 three times in a row; each pass makes a new bitmap from the
     * previous one, and repeated box blurs give a wider, smoother blur than a single pass.
     */
    Bitmap applyFilter(Bitmap bmp) {
        GPUImageBoxBlurFilter filter = new GPUImageBoxBlurFilter(2.0f);
        GPUImage init = new GPUImage(getActivity());
        init.setFilter(filter);
        Bitmap first_blur = init.getBitmapWithFilterApplied(bmp);
        Bitmap two_blur = init.getBitmapWithFilterApplied(first_blur);
        return init.getBitmapWithFilterApplied(two_blur);
    }

    /**
     * setup the bottom sheet of PIP layouts
     */
    private void setupViewpager() {
        mPipSheet = new SweetSheet(parent);
        mPipSheet.setMenuList(R.menu.menu_pip);
        mPipSheet.setDelegate(new ViewPagerDelegate());
        //set background
        mPipSheet.setBackgroundEffect(new DimEffect(0.5f));
        mPipSheet.setOnMenuItemClickListener(new SweetSheet.OnMenuItemClickListener() {
            @Override
            public boolean onItemClick(int position, MenuEntity menuEntity) {
                // The menu position indexes layoutArr and maskArr directly, so the menu must list
                // at most 29 entries in the same order.
                getClassicLay(position);
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.replaceImage:
                // The chosen image comes back to the caller under GALLERY_REQUESTCODE.
                Util.openGallery(getContext(), StaticItems.GALLERY_REQUESTCODE);
                break;
            case R.id.classicImage:
                mPipSheet.toggle();
                break;
        }
    }

    /**
     * Records the mask number and drawable id on the activity and decodes the mask. It then builds
     * a copy of the foreground transformed by the matrix Util.ratio derives from the mask's width
     * and height, and redraws.
     */
    public void maskBitmapCreate(int itemNo) {
        ((EditorActivity) getActivity()).mskNo = itemNo;
        ((EditorActivity) getActivity()).mskImage = maskArr[itemNo];
        mask = BitmapFactory.decodeResource(getResources(), maskArr[itemNo]);
        Matrix m = Util.ratio(((EditorActivity) getActivity()).foreground_bitmap, mask.getWidth(), mask.getHeight());
        // With filter false the transformed copy is sampled without bilinear filtering.
        fore = Bitmap.createBitmap(((EditorActivity) getActivity()).foreground_bitmap, 0, 0, ((EditorActivity) getActivity()).foreground_bitmap.getWidth(), ((EditorActivity) getActivity()).foreground_bitmap.getHeight(), m, false);
        maskImage();
    }

    /**
     * The result is the size of the mask. The foreground is drawn first, then the mask with
     * DST_IN, which keeps each foreground pixel scaled by the mask's alpha: alpha 0 leaves the
     * pixel transparent and alpha 255 keeps it whole.
     */
    public void maskImage() {
        Bitmap result = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        mCanvas.save();
        ((EditorActivity) getActivity()).mPosX = mPosX;
        ((EditorActivity) getActivity()).mPosY = mPosY;
        ((EditorActivity) getActivity()).mScaleFactor = mScaleFactor;
        Matrix m = new Matrix();
        // The translation comes before the scale, so the offset is scaled too: with mPosX 10 and
        // scale 2, the foreground's left edge lands at x = 20.
        m.postTranslate(mPosX, mPosY);
        m.postScale(mScaleFactor, mScaleFactor);
        mCanvas.drawBitmap(fore, m, null);
        // The mask is drawn unscaled at the origin, so only the foreground moves under it.
        mCanvas.drawBitmap(mask, 0, 0, paint);
        mCanvas.restore();
        paint.setXfermode(null);
        fg.setImageBitmap(result);
        fg.invalidate();
        // MATRIX scale type draws the bitmap through the view's image matrix instead of fitting it
        // to the view bounds.
        fg.setScaleType(ImageView.ScaleType.MATRIX);

    }

    float cX, cY;
    /**
     * NONE, DRAG or ZOOM, set by the touch listener below; only DRAG moves the image.
     */
    int mode = NONE;
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    View.OnTouchListener touch = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent ev) {

            // Every event goes to the scale detector first, so a pinch updates mScaleFactor
            // whatever the drag mode is.
            mScaleDetector.onTouchEvent(ev);
            final int action = ev.getAction();
            // Dividing by the scale keeps the offset in unscaled units that the matrix multiplies
            // back. A 40 px finger move at scale 2 gives dx = 20, which is drawn as a 40 px shift.
            final float x = ev.getX() / mScaleFactor;
            final float y = ev.getY() / mScaleFactor;

            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    cX = x - mPosX;
                    cY = y - mPosY;
                    mLastTouchX = x;
                    mLastTouchY = y;
                    mode = DRAG;
                    break;
                }
                case MotionEvent.ACTION_UP:
                // Lifting any finger ends the drag; after a pinch, the finger left on screen does
                // not drag until a new ACTION_DOWN.
                case MotionEvent.ACTION_POINTER_UP: {
                    mLastTouchX = 0;
                    mLastTouchY = 0;
                    mode = NONE;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {

                    if (mode == DRAG) {
                        cX = x - mPosX;
                        cY = y - mPosY;
                        // Only the movement since the previous event is added, and the last touch
                        // point is then updated, so the offset does not drift.
                        final float dx = x - mLastTouchX;
                        final float dy = y - mLastTouchY;
                        mPosX += dx;
                        mPosY += dy;
                        mLastTouchX = x;
                        mLastTouchY = y;
                    } else if (mode == ZOOM) {
                    }
                    break;
                }
                // A second finger stops dragging while the scale detector handles the pinch.
                case MotionEvent.ACTION_POINTER_DOWN: {
                    mode = ZOOM;
                    break;
                }
            }
            // The image is recomposited on every touch event, including down and up.
            maskImage();
            return true;
        }
    };
    private float mPosX = 0;
    private float mPosY = 0;
    private float mLastTouchX, mLastTouchY;

    public void getClassicLay(int layoutNo) {
        // The old frame is cleared first so that classicParent holds only one mask view for the
        // lookup below.
        if (classicParent.getChildCount() > 0) {
            classicParent.removeAllViews();
        }
        ((EditorActivity) getActivity()).layNo = layoutArr[layoutNo];
        inflateView = (ViewGroup) inflater.inflate(layoutArr[layoutNo], classicParent, true);
        fg = (ImageView) inflateView.findViewById(R.id.mask);
        fg.setOnTouchListener(touch);
        // Changing the layout resets the drag offset but keeps the current scale.
        mPosX = 0;
        mPosY = 0;
        maskBitmapCreate(layoutNo);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.done) {
            ((EditorActivity) getActivity()).replaceFragment(new EffectEditor());

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        // Closes the sheet and drops the bitmap references when the view goes away.
        mPipSheet.dismiss();
        fore = null;
        mask = null;
        super.onDestroyView();
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            mScaleFactor *= detector.getScaleFactor();
            // Clamps the scale to [1, 3]: 2.5 × 1.5 = 3.75 becomes 3.0, and 1.2 × 0.5 = 0.6
            // becomes 1.
            mScaleFactor = Math.max(1f, Math.min(mScaleFactor, 3.0f));
            maskImage();
            return true;
        }
    }

}
