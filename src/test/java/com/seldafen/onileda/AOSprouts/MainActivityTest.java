/*
 * Checks the board as the game first opens with abre()'s defaults: three points, with the Android
 * as first player and its move already chosen.
 */
package com.seldafen.onileda.AOSprouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends BaseDoJogo {

    @Test
    public void arranqueMostraOsPontosEAJogadaDoAndroid() throws Exception {
        abre();
        assertEquals(3, AnimationView.numPontosActuais);
        // raioPonto 27, menu 135, pointer 162: the first point at (810, 0.25*1623+135)
        assertEquals(27, AnimationView.raioPonto);
        assertEquals(810, ponto(0).getCentroX());
        assertEquals(540, ponto(0).getCentroY());
        // Point 1 follows the same rule at one half: x is 540, and 0.5 * 1623 + 135 = 946.5, kept
        // as 946.
        assertEquals(540, ponto(1).getCentroX());
        assertEquals(946, ponto(1).getCentroY());
        assertTrue(AnimationView.jogadaAndroid);
        assertEquals(6, campo("tipoAlerta"));
        assertTrue((int) campo("pontoPartidaJogadaAndroid") >= 0);
        assertTrue((int) campo("pontoChegadaJogadaAndroid") >= 0);
    }
}
