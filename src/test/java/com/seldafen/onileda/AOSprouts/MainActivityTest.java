package com.seldafen.onileda.AOSprouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static final int LARGURA = 1080, ALTURA = 1920;

    AnimationView v;

    void abre() {
        AnimationView.dimensoesLidas = false;
        AnimationView.numPontosIniciais = 3;
        AnimationView.tipoDeJogador[0] = 1;
        AnimationView.tipoDeJogador[1] = 0;
        AnimationView.modoActivo = 0;
        AnimationView.tipoPonteiro = 2;
        MainActivity actividade = Robolectric.buildActivity(MainActivity.class).setup().get();
        v = (AnimationView) ((ViewGroup) actividade.findViewById(android.R.id.content)).getChildAt(0);
        v.measure(View.MeasureSpec.makeMeasureSpec(LARGURA, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(ALTURA, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, LARGURA, ALTURA);
        desenha();
    }

    void desenha() {
        v.draw(new Canvas(Bitmap.createBitmap(LARGURA, ALTURA, Bitmap.Config.ARGB_8888)));
    }

    Object campo(String nome) throws Exception {
        Field f = AnimationView.class.getDeclaredField(nome);
        f.setAccessible(true);
        return f.get(v);
    }

    @Test
    public void arranqueMostraOsPontosEAJogadaDoAndroid() throws Exception {
        abre();
        assertEquals(3, AnimationView.numPontosActuais);
        // raioPonto 27, menu 135, pointer 162: the first point at (810, 0.25*1623+135)
        assertEquals(27, AnimationView.raioPonto);
        assertEquals(810, AnimationView.ponto[0].getCentroX());
        assertEquals(540, AnimationView.ponto[0].getCentroY());
        assertEquals(540, AnimationView.ponto[1].getCentroX());
        assertTrue(AnimationView.jogadaAndroid);
        assertEquals(6, campo("tipoAlerta"));
        assertTrue((int) campo("pontoPartidaJogadaAndroid") >= 0);
        assertTrue((int) campo("pontoChegadaJogadaAndroid") >= 0);
    }
}
