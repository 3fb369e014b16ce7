/*
 * Passes each animation callback on to the host's listener j when one is set. On every update it
 * moves the tracked values to the animated fraction and invalidates the host's view. When an
 * animation ends, its entry leaves the host's map m, and j is cleared once m is empty.
 */
package com.nineoldandroids.b;

import android.view.View;

import com.nineoldandroids.a.a_2;
import com.nineoldandroids.a.ah;
import com.nineoldandroids.a.ao;

import java.util.ArrayList;

class m implements ao, com.nineoldandroids.a.b
{
    final k a;
    
    m(k host)
    {
        this.a = host;
    }

    @Override
    public void onAnimationCancel(a_2 animation)
    {
        if (this.a.j != null)
        {
            this.a.j.onAnimationCancel(animation);
        }
    }

    @Override
    public void onAnimationEnd(a_2 animation)
    {
        if (this.a.j != null)
        {
            this.a.j.onAnimationEnd(animation);
        }

        // The listener has already received this end callback before it is cleared, which happens
        // only when the last tracked animation finishes.
        this.a.m.remove(animation);
        if (this.a.m.isEmpty())
        {
            this.a.j = null;
        }
    }

    @Override
    public void onAnimationRepeat(a_2 animation)
    {
        if (this.a.j != null)
        {
            this.a.j.onAnimationRepeat(animation);
        }
    }

    @Override
    public void onAnimationStart(a_2 animation)
    {
        if (this.a.j != null)
        {
            this.a.j.onAnimationStart(animation);
        }
    }

    @Override
    public void onAnimationUpdate(ah animator)
    {
        float fraction = animator.getAnimatedFraction();
        // The animator must have an entry in m; otherwise bundle is null and reading bundle.a
        // throws.
        o bundle = (o)this.a.m.get(animator);
        // redraw if any masked property changed
        if ((bundle.a & 511) != 0)
        {
            View view = (View)this.a.c.get();
            if (view != null)
            {
                view.invalidate();
            }
        }

        ArrayList<n> changes = bundle.b;
        if (changes != null)
        {
            int count = changes.size();

            for (int i = 0; i < count; ++i)
            {
                n change = changes.get(i);
                // Linear interpolation from change.b by change.c, e.g. b = 10, c = 20 and fraction
                // 0.25 give 15.
                float value = change.b + change.c * fraction;
                this.a.c(change.a, value);
            }
        }

        View view = (View)this.a.c.get();
        if (view != null)
        {
            view.invalidate();
        }

    }
}
