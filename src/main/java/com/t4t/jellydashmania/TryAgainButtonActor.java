/*
 * A touchable actor at (50, 500) that draws the try-again texture at its own size and logs each
 * hit test before leaving the result to Actor.hit.
 */
package com.t4t.jellydashmania;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * The try-again button: a touchable sprite actor drawn at 30 percent of its colour alpha.
 */
public class TryAgainButtonActor extends Actor
{
    private Color mColor = Color.GREEN;
    Sprite sprite;
    public TryAgainButtonActor()
    {
        // The actor takes its width and height from the sprite, so the texture's size sets the
        // touch area.
        sprite = new Sprite(new Texture(Gdx.files.internal("try_again_button.png")));
        this.setWidth(sprite.getWidth());
        this.setHeight(sprite.getHeight());
        this.setBounds(0, 0,getWidth(), getHeight());
        this.setTouchable(Touchable.enabled);
        // Overrides the zero position given by setBounds, keeping its size.
        this.setX(50);
        this.setY(500);
    }
    

    
    /**
     * Actor.hit returns this actor only for local points inside its size while touchable is
     * enabled, otherwise null.
     */
    @Override
    public Actor hit(float x, float y, boolean touchable)
    {
         System.out.println("hit x,y" + x+","+y+"flag "+touchable);             
         return super.hit(x, y, touchable);
    }    
    @Override
    public void draw(Batch batch, float parentAlpha)
    {
    	Color color = getColor();
        float alpha = 0.3f;
        // Alpha is the product of three factors: an actor alpha of 1 under a parent alpha of 0.5
        // gives 0.15.
        batch.setColor(color.r, color.g, color.b, color.a*parentAlpha*alpha);
        batch.draw(sprite, this.getX(), this.getY());
        
    }
};
