/*
 * The final score screen. The constructor reads the shared FinalScore and builds a hidden total
 * label plus one row per round: a coloured "LvlN - " label and that round's time, while tracking
 * the widest row. buildStage saves the score as best when it is lower, submits it in seconds, and
 * lays out the title, total and rows. The rows then slide in one after another, and the first to
 * start reveals and rolls the total. Each frame the star field is advanced in act and drawn with a
 * ShapeRenderer beneath the stage's actors; any tap returns to the menu.
 */
package com.talsario.reflex.game.score;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talsario.reflex.ReflexGame;
import com.talsario.reflex.commons.AbstractScreen;
import com.talsario.reflex.commons.LabelBuilder;
import com.talsario.reflex.commons.Resources;
import com.talsario.reflex.commons.ScreenManager;
import com.talsario.reflex.commons.ScreenType;
import com.talsario.reflex.commons.Unit;
import com.talsario.reflex.menu.RainColorLabel;
import com.talsario.reflex.menu.StarField;
import com.talsario.reflex.menu.TimeLabel;

import java.util.LinkedHashMap;
import java.util.Map;

public class FinalScoreStage extends AbstractScreen {

    private static final float SPACE = 30;
    private static final float TITLE_FX_DURATION = 0.25f;
    private final ShapeRenderer shapeRenderer = new ShapeRenderer();
    /**
     * Insertion order is kept, so rows lay out in the same order as the rounds were played.
     */
    private final Map<Label, TimeLabel> summary = new LinkedHashMap<Label, TimeLabel>();
    /**
     * The widest row's width, used to centre all rows as one block.
     */
    private float roundSummaryWidth = 0;
    private final TimeLabel score;
    private StarField starfield = new StarField();
    private RainColorLabel title;

    public FinalScoreStage() {
        Label.LabelStyle titleStyle = LabelBuilder.createLabelStyle(Resources.FONT_SHUMI_SIZE_92);
        title =  new RainColorLabel("Final Score", titleStyle, TITLE_FX_DURATION, 8);

        final FinalScore finalScore = ReflexGame.getInstance().finalScore;
        Label.LabelStyle timeStyle = LabelBuilder.createLabelStyle(Resources.FONT_DIGITAL_SIZE_92);
        // The total is read at construction, so FinalScore must be complete before this screen is
        // created.
        score = new TimeLabel(finalScore.getScore(), timeStyle);
        score.setPosition(Unit.centerX(score), Unit.centerY(score));
        score.setVisible(false);

        Label.LabelStyle roundSummaryStyle = LabelBuilder.createLabelStyle(Resources.FONT_DIGITAL_SIZE_48);

        int level = 1;
        for (RoundScore roundScore : finalScore.getHistory()) {
            final Label roundLabel = new Label("Lvl" + level + " - ", roundSummaryStyle);
            roundLabel.setColor(roundScore.getColor());
            addActor(roundLabel);

            final TimeLabel roundSummary = new TimeLabel(roundScore.getScore(), roundSummaryStyle);
            roundSummary.setEndColor(roundScore.getColor());
            addActor(roundSummary);

            summary.put(roundLabel, roundSummary);

            // Row width is label width plus time width plus SPACE; for example 150 + 200 + 30 =
            // 380.
            float width = roundLabel.getWidth() + roundSummary.getWidth() + SPACE;
            if (width > roundSummaryWidth) {
                roundSummaryWidth = width;
            }
            level++;
        }
    }

    public void buildStage() {
        long score = ReflexGame.getInstance().finalScore.getScore();
        // Lower is better: the score is saved when nothing is stored yet (a stored value of 0) or
        // when it beats the stored value, as 42000 ms does against 45000 ms.
        if (ReflexGame.getInstance().gameAction.loadScore() == 0 || score < ReflexGame.getInstance().gameAction.loadScore()) {
            ReflexGame.getInstance().gameAction.saveScore(score);
        }
        // score is kept in milliseconds and submitted in seconds
        ReflexGame.getInstance().googleGamesResolver.submitScore(score / 1000);

        addActor(starfield);
        starfield.toBack();
        // The title starts 100 units above the top of the centred total.
        float yTitle = Unit.centerY(this.score) + this.score.getHeight() + 100;
        title.init(Unit.centerX(title), yTitle, 0, Unit.HEIGHT - yTitle);
        addActor(title);
        addActor(this.score);

        // With a 380-wide block on a 1080-wide screen, each row starts at x = 350.
        float xRoundSummary = (Unit.WIDTH - roundSummaryWidth) / 2;
        float y = (this.score.getY() - 100);
        float delay = 0;
        for (Map.Entry<Label, TimeLabel> entry : summary.entrySet()) {
            Label label = entry.getKey();
            label.setPosition(xRoundSummary, y);
            final TimeLabel timeLabel = entry.getValue();
            // Each time label starts over its level label and slides right by dX, so its right
            // edge lands SPACE short of the block's right edge; with a block width of 380, a time
            // width of 200 and SPACE of 30, dX is 150.
            float dX = roundSummaryWidth - SPACE - timeLabel.getWidth();
            timeLabel.setPosition(xRoundSummary, y);
            // After the delay, the fade, the slide and the run start together, so the time label
            // begins rolling as soon as it starts moving.
            timeLabel.addAction(Actions.sequence(Actions.alpha(0), Actions.delay(delay),
                    Actions.parallel(
                            Actions.alpha(1, TITLE_FX_DURATION),
                            Actions.moveBy(dX, 0, TITLE_FX_DURATION),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    timeLabel.roll();
                                    // The visibility check means only the first row to start
                                    // reveals the total and starts its roll, once.
                                    if (!FinalScoreStage.this.score.isVisible()) {
                                        FinalScoreStage.this.score.setVisible(true);
                                        FinalScoreStage.this.score.roll();
                                    }
                                }
                            })
                    )));
            // Rows step 50 units down and each starts TITLE_FX_DURATION later than the one above,
            // so the third row waits 0.5 s.
            y -= 50;
            delay += TITLE_FX_DURATION;
        }
        // add listener to get back in Menu
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The listener sits on the stage itself, so a tap anywhere on this screen goes
                // back to the menu.
                ScreenManager.getInstance().showScreen(ScreenType.MENU);
            }
        });
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The star field is not an actor that moves on its own, so it is advanced here along with
        // the stage's actions.
        starfield.update(delta);
    }

    @Override
    public void draw() {
        // The star field is drawn as filled shapes before super.draw so that every actor renders
        // on top of it.
        shapeRenderer.setProjectionMatrix(getCamera().combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        starfield.draw(shapeRenderer);
        shapeRenderer.end();
        super.draw();
    }

    @Override
    public void dispose() {
        super.dispose();
        // The ShapeRenderer is created by this screen, so it is disposed here after the stage's
        // own resources.
        shapeRenderer.dispose();
    }
}
