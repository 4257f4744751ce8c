/*
 * Checks the sticker and text tools as PhotoEditor opens them on solid-colour pictures. Chosen
 * stickers and texts become children of a layer view group. Done draws them into
 * PhotoEditor.sourceBitmap at the picture's size, and back leaves the original bitmap instance in
 * place. Native graphics mode makes Bitmap pixels real, so the composed colours can be read. The
 * text tests run TextActivity as a second activity and hand its result back to the tool screen by
 * hand.
 */
package com.ixmezo.photoblender;

import static com.ixmezo.photoblender.ToolScreenTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.example.demo.view.StickerView;
import com.msl.textmodule.TextActivity;
import com.msl.textmodule.TextInfo;
import com.msl.textmodule.TextStickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import th.com.blenderapril.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTextTest {

    /**
     * position is a child index, not an adapter index, so it is only valid for stickers that are
     * laid out in the strip.
     */
    private static void pick(StickerActivity screen, int position) {
        RecyclerView strip = (RecyclerView) screen.findViewById(R.id.sticker_recycler);
        // Under Robolectric the strip has no size until it is measured and laid out, and before
        // that it has no children to click; 800 by 100 leaves room for the first few items.
        strip.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 800, 100);
        strip.getChildAt(position).findViewById(R.id.imageView1).performClick();
        idle();
    }

    @Test
    public void stickersTakeTransparencyTheLastIsRemovedAndDoneKeepsThem() {
        StickerActivity screen = openTool(StickerActivity.class, R.id.stickers, picture(90, 90, Color.BLACK)).get();
        ViewGroup layer = (ViewGroup) screen.findViewById(R.id.sticker_rel);
        SeekBar bar = (SeekBar) screen.findViewById(R.id.seek);
        pick(screen, 0);
        pick(screen, 1);
        // Each pick adds one StickerView to the layer, and the newest one (index 1) becomes the
        // selection.
        assertEquals(2, layer.getChildCount());
        assertSame(layer.getChildAt(1), screen.selectedView);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.seek_rel).getVisibility());
        // The seek bar changes only the selected sticker, which is why the first one keeps the
        // full 255.
        bar.setProgress(60);
        assertEquals(60, ((StickerView) layer.getChildAt(1)).getAlphaProg());
        assertEquals(255, ((StickerView) layer.getChildAt(0)).getAlphaProg());

        // Remove takes away the selected sticker, which is the last one added here.
        screen.findViewById(R.id.remove).performClick();
        assertEquals(1, layer.getChildCount());
        assertEquals(255, ((StickerView) layer.getChildAt(0)).getAlphaProg()); // the first one stays
        // The drag goes from (5,5) to (9,7), so the sticker must move right by 9 - 5 = 4 pixels.
        touch(layer.getChildAt(0), MotionEvent.ACTION_DOWN, 5, 5);
        touch(layer.getChildAt(0), MotionEvent.ACTION_MOVE, 9, 7);
        touch(layer.getChildAt(0), MotionEvent.ACTION_UP, 9, 7);
        assertSame(layer.getChildAt(0), screen.selectedView);
        assertEquals(4f, layer.getChildAt(0).getTranslationX(), 1e-6);
        // 128 is about half of 255, so the red sticker mixes roughly half and half with the black
        // ground, hence the 90 to 170 range for red at the centre.
        bar.setProgress(128);
        idle();
        screen.findViewById(R.id.done).performClick();

        // Done writes the composed picture into PhotoEditor.sourceBitmap; pixel (2,2) is expected
        // to lie outside the sticker.
        Bitmap result = PhotoEditor.sourceBitmap;
        assertEquals(90, result.getWidth());
        assertEquals(Color.BLACK, result.getPixel(2, 2));
        int centre = result.getPixel(45, 45); // half-transparent red sticker over black
        assertTrue(Integer.toHexString(centre), Color.red(centre) > 90 && Color.red(centre) < 170);
        assertEquals(0, Color.green(centre));
    }

    @Test
    public void removingEveryStickerHidesRemoveAndBackDiscards() {
        Bitmap original = picture(90, 90, Color.BLACK);
        StickerActivity screen = openTool(StickerActivity.class, R.id.stickers, original).get();
        pick(screen, 2);
        View remove = screen.findViewById(R.id.remove);
        assertEquals(View.VISIBLE, remove.getVisibility());
        remove.performClick();
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.sticker_rel)).getChildCount());
        // Once the layer is empty the remove button becomes INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, remove.getVisibility());
        pick(screen, 2);
        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
        // Back must leave the very same bitmap instance, not a copy.
        assertSame(original, PhotoEditor.sourceBitmap);
    }

    /** Runs the text editor that screen started, lets edit act on it, and hands its answer back. */
    private static Bundle answer(TextActivity1 screen, ShadowActivity.IntentForResult started, boolean done,
                                 java.util.function.Consumer<TextActivity> edit) {
        // 9082 is the request code the tool screen uses to start the text editor.
        assertEquals(9082, started.requestCode);
        assertEquals(TextActivity.class.getName(), started.intent.getComponent().getClassName());
        // The editor is built from the intent the screen started, so it receives exactly the
        // extras the screen put in it.
        TextActivity editor = Robolectric.buildActivity(TextActivity.class, started.intent).setup().get();
        edit.accept(editor);
        editor.findViewById(done ? R.id.done : R.id.back).performClick();
        assertTrue(editor.isFinishing());
        ShadowActivity shadow = shadowOf(editor);
        // Robolectric does not carry results between activities, so the editor's result code and
        // intent are replayed into the screen's onActivityResult.
        shadowOf(screen).receiveResult(started.intent, shadow.getResultCode(), shadow.getResultIntent());
        // A cancelled editor sets no result intent, and then null is returned.
        return shadow.getResultIntent() == null ? null : shadow.getResultIntent().getExtras();
    }

    private static ShadowActivity.IntentForResult newText(TextActivity1 screen) {
        screen.findViewById(R.id.text_button).performClick();
        // The text button starts the editor for a result, so the started intent is taken from the
        // for-result queue.
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    /**
     * The target button chooses which attribute the palette colours, and swatch is a child index
     * in color_list.
     */
    private static void choose(TextActivity editor, int target, int swatch) {
        editor.findViewById(target).performClick();
        ((ViewGroup) editor.findViewById(R.id.color_list)).getChildAt(swatch).performClick();
    }

    @Test
    public void aTextsAttributesMakeTheRoundTripAndDoneKeepsIt() {
        TextActivity1 screen = openTool(TextActivity1.class, R.id.text, picture(200, 150, Color.BLUE)).get();
        answer(screen, newText(screen), true, editor -> {
            ((EditText) editor.findViewById(R.id.text_input)).setText("Hello");
            ((ViewGroup) editor.findViewById(R.id.font_list)).getChildAt(1).performClick();
            // Swatch 2 is read back later as Color.RED, swatch 6 below as Color.BLUE, and swatch 4
            // as Color.GREEN.
            choose(editor, R.id.text_color, 2);
            choose(editor, R.id.shadow_color, 6);
            choose(editor, R.id.bg_color, 4);
            ((SeekBar) editor.findViewById(R.id.text_alpha)).setProgress(70);
            ((SeekBar) editor.findViewById(R.id.shadow_seek)).setProgress(9);
            ((SeekBar) editor.findViewById(R.id.bg_alpha)).setProgress(200);
        });
        ViewGroup layer = (ViewGroup) screen.findViewById(R.id.txt_stkr_rel);
        assertEquals(1, layer.getChildCount());
        TextStickerView sticker = (TextStickerView) layer.getChildAt(0);
        assertEquals("Hello", sticker.getText().toString());

        // Tapping the sticker opens the editor on it again, with every attribute as set.
        touch(sticker, MotionEvent.ACTION_DOWN, 3, 3);
        // A down and an up at the same point with no move in between count as a tap on the
        // sticker.
        touch(sticker, MotionEvent.ACTION_UP, 3, 3);
        // The extras of the reopening intent must carry every attribute set in the first editor
        // session.
        Bundle back = answer(screen, shadowOf(screen).getNextStartedActivityForResult(), true, editor -> {
            Bundle in = editor.getIntent().getExtras();
            assertEquals("Hello", in.getString("text"));
            assertEquals("AMARANTH-REGULAR.TTF", in.getString("fontName"));
            assertEquals(Color.RED, in.getInt("tColor"));
            assertEquals(70, in.getInt("tAlpha"));
            assertEquals(Color.BLUE, in.getInt("shadowColor"));
            assertEquals(9, in.getInt("shadowProg"));
            assertEquals(Color.GREEN, in.getInt("bgColor"));
            assertEquals(200, in.getInt("bgAlpha"));
            assertEquals("0", in.getString("bgDrawable"));
            ((EditText) editor.findViewById(R.id.text_input)).setText("Hi");
        });
        // Only the text was changed, so the returned extras still carry the red text colour.
        assertEquals(Color.RED, back.getInt("tColor"));
        // Editing a sticker updates it in place rather than adding a second one.
        assertEquals(1, layer.getChildCount());
        TextInfo info = sticker.getTextInfo();
        assertEquals("Hi", info.getText());
        assertEquals(Color.GREEN, info.getBgColor());

        screen.findViewById(R.id.done).performClick();
        assertTrue(screen.isFinishing());
        // The composed result keeps the picture's size of 200 by 150.
        assertEquals(200, PhotoEditor.sourceBitmap.getWidth());
        assertEquals(150, PhotoEditor.sourceBitmap.getHeight());
        assertTrue(Color.green(PhotoEditor.sourceBitmap.getPixel(10, 10)) > 150); // the sticker's green ground
    }

    @Test
    public void aCancelledEditorAddsNothingSoTheNextTextIsANewSticker() {
        Bitmap original = picture(200, 150, Color.BLUE);
        TextActivity1 screen = openTool(TextActivity1.class, R.id.text, original).get();
        ViewGroup layer = (ViewGroup) screen.findViewById(R.id.txt_stkr_rel);
        // Cancelling a new text adds no sticker.
        answer(screen, newText(screen), false, editor -> { });
        assertEquals(0, layer.getChildCount());
        answer(screen, newText(screen), true, editor -> ((EditText) editor.findViewById(R.id.text_input)).setText("One"));
        // Open the first one for editing, cancel, then add another.
        touch(layer.getChildAt(0), MotionEvent.ACTION_DOWN, 3, 3);
        touch(layer.getChildAt(0), MotionEvent.ACTION_UP, 3, 3);
        // Cancelling the edit of an existing sticker must not make the next new text replace that
        // sticker.
        answer(screen, shadowOf(screen).getNextStartedActivityForResult(), false, editor -> { });
        answer(screen, newText(screen), true, editor -> ((EditText) editor.findViewById(R.id.text_input)).setText("Two"));
        // Both texts remain in the order they were added.
        assertEquals(2, layer.getChildCount());
        assertEquals("One", ((TextStickerView) layer.getChildAt(0)).getTextInfo().getText());
        assertEquals("Two", ((TextStickerView) layer.getChildAt(1)).getTextInfo().getText());

        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
        // Back discards both texts and keeps the original bitmap instance.
        assertSame(original, PhotoEditor.sourceBitmap);
    }
}
