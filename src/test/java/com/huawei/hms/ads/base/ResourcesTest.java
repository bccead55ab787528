/*
 * Checks that the library's packaged resources resolve through Android's Resources API under
 * Robolectric, with density pinned to xhdpi. Each test reads one resource kind (strings, plurals,
 * layouts, dimensions, colours, drawables, styled attributes) from the shared application context
 * and compares it with fixed values. The last test uses reflection to walk the generated R classes
 * and checks that each id maps back to its package, type and name.
 */
package com.huawei.hms.ads.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * xhdpi means a density of 2, so every dp and sp expectation below is twice the declared value.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class ResourcesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources resources = context.getResources();

    @Test
    public void stringsResolvePlainAndFormatted() {
        assertEquals("Ad", resources.getString(R.string.hiad_ad_label));
        // The second argument fills the string's format placeholder.
        assertEquals("Download (12 MB)", resources.getString(R.string.hiad_download_download_with_size, "12 MB"));
    }

    @Test
    public void pluralsFollowTheCount() {
        // The first count picks the plural form (one versus other in English), and the trailing
        // argument fills the number.
        assertEquals("Reward in 1 second", resources.getQuantityString(R.plurals.hiad_reward_countdown, 1, 1));
        assertEquals("Reward in 5 seconds", resources.getQuantityString(R.plurals.hiad_reward_countdown, 5, 5));
    }

    @Test
    public void videoViewHoldsItsTextureView() {
        View view = LayoutInflater.from(context).inflate(R.layout.hiad_view_video, null);
        assertTrue(view.findViewById(R.id.hiad_id_video_texture_view) instanceof TextureView);
    }

    @Test
    public void dimensionsScaleWithDensityAndFont() {
        assertEquals(20, resources.getDimensionPixelSize(R.dimen.hiad_10_dp));
        // 12sp at the default font scale of 1 gives 12 × 2 = 24 px.
        assertEquals(24, resources.getDimensionPixelSize(R.dimen.hiad_text_12_sp));
        // Only sp scales with font size: 12 × 2 × 2 = 48, while 10dp stays at 20.
        RuntimeEnvironment.setFontScale(2f);
        assertEquals(48, context.getResources().getDimensionPixelSize(R.dimen.hiad_text_12_sp));
        assertEquals(20, context.getResources().getDimensionPixelSize(R.dimen.hiad_10_dp));
    }

    @Test
    public void percentColourIsAlphaOverBlack() {
        // The alpha byte 0x1A is 26, which is 10% of 255 rounded; the RGB channels are zero for
        // black.
        assertEquals(0x1A000000, resources.getColor(R.color.hiad_10_percent_black, null));
    }

    @Test
    public void drawablesLoad() {
        assertNotNull(resources.getDrawable(R.drawable.hiad_choices_whythisad_info, null));
        assertNotNull(resources.getDrawable(R.drawable.hiad_choices_whythisad_x, null));
    }

    @Test
    public void styledAttributesReadThroughStyleable() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.hiad_adId, "slot-1")
                .addAttribute(R.attr.hiad_bannerSize, "320x50")
                .addAttribute(R.attr.hiad_roundCorner, "8dp")
                .build();
        TypedArray banner = context.obtainStyledAttributes(attrs, R.styleable.PPSBannerView);
        assertEquals("slot-1", banner.getString(R.styleable.PPSBannerView_hiad_adId));
        assertEquals("320x50", banner.getString(R.styleable.PPSBannerView_hiad_bannerSize));
        TypedArray corner = context.obtainStyledAttributes(attrs, R.styleable.PPSRoundCornerLayout);
        // "8dp" at density 2 gives 16 px.
        assertEquals(16, corner.getDimensionPixelSize(R.styleable.PPSRoundCornerLayout_hiad_roundCorner, 0));
    }

    @Test
    public void everyIdResolvesToItsTypeAndName() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            // The styleable fields are attribute arrays and index positions, not resource ids, so
            // they cannot map back to a name.
            if (type == R.styleable.class) {
                continue;
            }
            // Each field is a static int, so getInt(null) reads it without an instance.
            for (Field field : type.getFields()) {
                assertEquals(context.getPackageName() + ":" + type.getSimpleName() + "/" + field.getName(),
                        resources.getResourceName(field.getInt(null)));
            }
        }
    }
}
