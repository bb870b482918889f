package com.seldafen.onileda.AOSprouts;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

/** Launches MainActivity and plays on its AnimationView with touches, as a player would. */
abstract class BaseDoJogo {

    static final int LARGURA = 1080, ALTURA = 1920;

    AnimationView v;

    /** Starts the game with the given starting points and players (0 human, 1 Android). */
    void abre(int pontos, int jogador1, int jogador2) {
        AnimationView.dimensoesLidas = false;
        AnimationView.numPontosIniciais = pontos;
        AnimationView.tipoDeJogador[0] = jogador1;
        AnimationView.tipoDeJogador[1] = jogador2;
        AnimationView.modoActivo = 0;
        AnimationView.tipoPonteiro = 2;
        AnimationView.posicoesDosPontosIniciais = "";
        MainActivity actividade = Robolectric.buildActivity(MainActivity.class).setup().get();
        v = (AnimationView) ((ViewGroup) actividade.findViewById(android.R.id.content)).getChildAt(0);
        v.measure(View.MeasureSpec.makeMeasureSpec(LARGURA, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(ALTURA, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, LARGURA, ALTURA);
        desenha();
    }

    void abre() {
        abre(3, 1, 0);
    }

    void desenha() {
        v.draw(new Canvas(Bitmap.createBitmap(LARGURA, ALTURA, Bitmap.Config.ARGB_8888)));
    }

    Object campo(String nome) throws Exception {
        Field f = AnimationView.class.getDeclaredField(nome);
        f.setAccessible(true);
        return f.get(v);
    }

    static Ponto ponto(int i) {
        return AnimationView.ponto[i];
    }

    void toque(int accao, float x, float y) {
        MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), accao, x, y, 0);
        v.onTouchEvent(e);
        e.recycle();
    }

    /** A tap with the finger at (x, y), then a draw. */
    void toca(float x, float y) {
        toque(MotionEvent.ACTION_DOWN, x, y);
        toque(MotionEvent.ACTION_UP, x, y);
        desenha();
    }

    /** A tap on a menu icon: 0 left, 1 centre, 2 right. */
    void tocaMenu(int icone) {
        int[] x = {v.menuPosicaoEsquerda, v.menuPosicaoCentro, v.menuPosicaoDireita};
        toca(x[icone], 2 * AnimationView.raioPonto);
    }

    /**
     * A stroke through the given points (x, y pairs, where the pointer reads the touch), with
     * the finger altPonteiro lower; then any area calculation is waited for and the view drawn.
     */
    void traco(int... xy) throws Exception {
        int alt = v.altPonteiro;
        toque(MotionEvent.ACTION_DOWN, xy[0], xy[1] + alt);
        for (int k = 2; k < xy.length; k += 2) {
            int x0 = xy[k - 2], y0 = xy[k - 1], x1 = xy[k], y1 = xy[k + 1];
            int passos = (int) Math.max(1, Math.hypot(x1 - x0, y1 - y0) / 9);
            for (int s = 1; s <= passos; s++)
                toque(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * s / (float) passos,
                        y0 + alt + (y1 - y0) * s / (float) passos);
        }
        toque(MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1] + alt);
        esperaCalculo();
        desenha();
    }

    /** Joins the background area calculation, then runs what it posted to the main thread. */
    static void esperaCalculo() throws InterruptedException {
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (t.getClass().getName().contains("MyThread")) t.join();
        ShadowLooper.idleMainLooper();
    }
}
