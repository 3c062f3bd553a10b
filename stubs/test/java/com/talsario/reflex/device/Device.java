/* Stand-in for the Android device under Robolectric: starts AndroidLauncher, plays GLSurfaceView's
 * GL thread (surface created and changed, then a frame about every 16 ms of real time) and turns a
 * tap at stage coordinates into touch events. Run alone (mvn test -Dtest=Device) it starts the app
 * and prints each screen as it shows until the menu is up. */
package com.talsario.reflex.device;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.IntArray;
import com.talsario.reflex.AndroidLauncher;
import com.talsario.reflex.ReflexGame;
import com.talsario.reflex.commons.ScreenManager;
import com.talsario.reflex.commons.Unit;
import com.talsario.reflex.menu.MenuStage;
import com.talsario.reflex.menu.TimeLabel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class Device {

    /**
     * Unlike a real GL10, this proxy draws nothing: every call returns null, except glGetString,
     * which answers OpenGL ES 2.0 for any name.
     */
    private static final GL10 GL = (GL10) Proxy.newProxyInstance(Device.class.getClassLoader(),
            new Class<?>[] {GL10.class},
            (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);

    public final AndroidLauncher launcher;
    private final AndroidGraphics graphics;
    private Screen shown;

    public Device() {
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        graphics = (AndroidGraphics) Gdx.graphics;
        graphics.onSurfaceCreated(GL, null);
        graphics.onSurfaceChanged(GL, Unit.WIDTH, Unit.HEIGHT);
        frame();
    }

    @Test
    public void run() {
        toMenu();
    }

    public void toMenu() {
        until(() -> screen() instanceof MenuStage, 30);
    }

    /**
     * Unlike GLSurfaceView, whose GL thread draws on its own, a frame is drawn only when this is
     * called, on the caller's thread, after a 16 ms sleep.
     */
    public void frame() {
        try {
            Thread.sleep(16);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        graphics.onDrawFrame(GL);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        if (screen() != shown) {
            shown = screen();
            System.out.println(shown.getClass().getSimpleName() + ": " + new LinkedHashSet<>(texts()));
        }
    }

    public void frames(float seconds) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (System.nanoTime() < end) frame();
    }

    /** Plays frames until the condition holds; fails after the given seconds. */
    public void until(BooleanSupplier condition, float seconds) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("timed out on " + screen() + ": " + texts());
            frame();
        }
    }

    public Screen screen() {
        return ((Game) Gdx.app.getApplicationListener()).getScreen();
    }

    public Stage stage() {
        return ScreenManager.getInstance().getStage();
    }

    /** The visible actors of the current stage that match, in drawing order. */
    public <T extends Actor> List<T> actors(Class<T> type, Predicate<T> matches) {
        List<T> found = new ArrayList<>();
        collect(stage().getRoot(), type, matches, found);
        return found;
    }

    private static <T extends Actor> void collect(Actor actor, Class<T> type, Predicate<T> matches, List<T> found) {
        if (!actor.isVisible()) return;
        if (type.isInstance(actor) && matches.test(type.cast(actor))) found.add(type.cast(actor));
        if (actor instanceof Group && !(actor instanceof TimeLabel)) {
            for (Actor child : ((Group) actor).getChildren()) collect(child, type, matches, found);
        }
    }

    /** The texts of the visible labels; a TimeLabel's characters make one text. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (Actor actor : actors(Actor.class, a -> a instanceof Label || a instanceof TimeLabel)) {
            if (actor instanceof Label) texts.add(((Label) actor).getText().toString());
            else texts.add(text((TimeLabel) actor));
        }
        return texts;
    }

    public static String text(TimeLabel timeLabel) {
        StringBuilder text = new StringBuilder();
        for (Actor digit : timeLabel.getChildren()) text.append(((Label) digit).getText());
        return text.toString();
    }

    public boolean shows(String text) {
        return texts().contains(text);
    }

    public Label label(String text) {
        return actors(Label.class, label -> text.contentEquals(label.getText())).get(0);
    }

    /** How many plays of the sound the device has started, of the last eight. */
    public int plays(String soundFile) throws ReflectiveOperationException {
        Sound sound = ReflexGame.getInstance().resources.getSound(soundFile);
        Field streamIds = sound.getClass().getDeclaredField("streamIds");
        streamIds.setAccessible(true);
        return ((IntArray) streamIds.get(sound)).size;
    }

    public void tap(Actor actor) {
        Vector2 center = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        tap(center.x, center.y);
    }

    public void tap(float x, float y) {
        Vector2 screen = stage().stageToScreenCoordinates(new Vector2(x, y));
        long now = SystemClock.uptimeMillis();
        // Unlike a finger, down and up share one timestamp and come back to back, with no move
        // between.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            graphics.getView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, screen.x, screen.y, 0));
        }
        frame();
    }
}
