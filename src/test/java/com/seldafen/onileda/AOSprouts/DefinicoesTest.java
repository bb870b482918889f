/*
 * Tests the settings screen, which the centre icon opens from the game. It taps fixed spots on the
 * 1080 by 1920 view and reads AnimationView's static settings and the board state. A change that
 * would alter a game with lines already drawn raises an AlertDialog. The tests press one of its
 * buttons and idle the main looper, so its listener runs before the asserts.
 */
package com.seldafen.onileda.AOSprouts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DefinicoesTest extends BaseDoJogo {

    /** The game, then the settings through the centre icon. */
    void abreDefinicoes() {
        abre();
        tocaMenu(1);
        assertEquals(2, AnimationView.modoActivo);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void ajudaMostraOTextoEOsIconesMudamDeModo() {
        abre();
        // y 135 is five radii down, below the icon's y of 54, so the mode stays 0.
        toca(v.menuPosicaoDireita, 5 * AnimationView.raioPonto);
        assertEquals("o fundo da barra, abaixo do ícone", 0, AnimationView.modoActivo);
        tocaMenu(2);
        assertEquals(1, AnimationView.modoActivo);
        Canvas tela = new Canvas(Bitmap.createBitmap(LARGURA, ALTURA, Bitmap.Config.ARGB_8888));
        int linha = 2 * AnimationView.raioPonto;
        // It returns the y reached when writing from 0; with a line of 54, a result above 108
        // means three or more lines.
        int fim = v.escreveTextoEmLinhas(tela, v.getContext().getString(R.string.ajudaL01), 0);
        assertTrue("o texto parte-se em linhas", fim > 2 * linha);
        // From help the centre icon opens settings and from settings it goes back to help; the
        // right icon from help returns to the game.
        tocaMenu(1);
        assertEquals(2, AnimationView.modoActivo);
        tocaMenu(1);
        assertEquals(1, AnimationView.modoActivo);
        tocaMenu(2);
        assertEquals(0, AnimationView.modoActivo);
    }

    @Test
    public void numeroDePontosIniciaisVaiDeUmADezEPerguntaComLinhas() throws Exception {
        abreDefinicoes();
        // (135, 297) lowers the count by one and stops at 1: three taps from 3 give 1, not 0.
        for (int i = 0; i < 3; i++) toca(135, 297);
        assertEquals(1, AnimationView.numPontosIniciais);
        assertEquals(1, AnimationView.numPontosActuais);
        // (351, 297) raises it and stops at 10: ten taps from 1 give 10, not 11.
        for (int i = 0; i < 10; i++) toca(351, 297);
        assertEquals(10, AnimationView.numPontosIniciais);
        assertEquals(10, AnimationView.numPontosActuais);
        for (int i = 0; i < 7; i++) toca(135, 297);
        tocaMenu(2);
        traco(810, 540, 700, 700, 540, 946);
        tocaMenu(1);
        // With a line drawn the count stays 3 until the positive button is pressed, which restarts
        // with 4 points and no lines.
        toca(351, 297);
        assertEquals(3, AnimationView.numPontosIniciais);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        desenha();
        assertEquals(4, AnimationView.numPontosIniciais);
        assertEquals(4, AnimationView.numPontosActuais);
        assertEquals(0, campo("numLinhasDesenhadas"));
    }

    @Test
    public void ponteiroPequenoLeOToqueTresRaiosAcimaDoDedo() throws Exception {
        abreDefinicoes();
        toca(135, 594);
        assertEquals(0, AnimationView.tipoPonteiro);
        assertEquals(0, v.altPonteiro);
        toca(351, 594);
        assertEquals(1, AnimationView.tipoPonteiro);
        // After returning to the game and drawing, type 1 gives altPonteiro 81, three radii of 27.
        tocaMenu(2);
        desenha();
        assertEquals(81, v.altPonteiro);
        int x = ponto(0).getCentroX(), y = ponto(0).getCentroY();
        // A finger 81 pixels below point 0 is read at its centre, so the stroke starts from point
        // 0.
        toque(MotionEvent.ACTION_DOWN, x, y + 81);
        assertEquals(y, v.pixelToqueY);
        assertEquals(0, campo("pontoPartida"));
    }

    @Test
    public void coresEscolhemLinhasColoridasOuPretas() {
        abreDefinicoes();
        toca(900, 300);
        assertFalse(v.linhasColoridas);
        toca(600, 300);
        assertTrue(v.linhasColoridas);
    }

    @Test
    public void jogadoresHumanosOuUmSoAndroid() throws Exception {
        abreDefinicoes();
        // The right side of the row at y 970 makes the Android second, and of the row at y 870
        // makes it first; the left side at y 870 makes both players human.
        toca(850, 970);
        assertArrayEquals(new int[] {0, 1}, AnimationView.tipoDeJogador);
        toca(850, 870);
        assertArrayEquals(new int[] {1, 0}, AnimationView.tipoDeJogador);
        toca(450, 870);
        assertArrayEquals(new int[] {0, 0}, AnimationView.tipoDeJogador);
        tocaMenu(2);
        // With lines on the board the change asks first, and the negative button keeps both the
        // players and the two lines.
        traco(810, 540, 700, 700, 540, 946);
        tocaMenu(1);
        toca(850, 870);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertArrayEquals(new int[] {0, 0}, AnimationView.tipoDeJogador);
        assertEquals(2, (int) campo("numLinhasDesenhadas"));
    }

    @Test
    public void posicoesDosPontosArrastamSeENaoFicamJuntoDeOutro() throws Exception {
        abreDefinicoes();
        toca(880, 620);
        assertEquals(3, AnimationView.modoActivo);
        traco(810, 540, 700, 400);
        assertEquals(700, ponto(0).getCentroX());
        assertEquals(400, ponto(0).getCentroY());
        // The string holds x then y, each zero-padded to six digits: 700 and 400 sit at characters
        // 240 to 251.
        assertEquals("000700000400", AnimationView.posicoesDosPontosIniciais.substring(240, 252));
        // A drag ending near point 1 at (540, 946) is marked invalid, names point 1 as the block
        // and keeps point 0 at least 107 pixels from it.
        traco(700, 400, 560, 900);
        assertFalse(v.movimentoDeColocacaoDePontoValido);
        assertEquals(1, v.pontoDeBloqueioDeMovimento);
        assertTrue(AnimationView.distancia2pontos(ponto(0).getCentroX(), ponto(0).getCentroY(), 540, 946) >= 107);
        int x = ponto(0).getCentroX(), y = ponto(0).getCentroY();
        tocaMenu(2);
        desenha();
        assertEquals(0, AnimationView.modoActivo);
        assertEquals(x, ponto(0).getCentroX());
        assertEquals(y, ponto(0).getCentroY());
        traco(540, 946, 400, 1150, 270, 1352);
        assertEquals(2, (int) campo("numLinhasDesenhadas"));
        // A confirmed restart clears the lines but keeps point 0 where it was dragged.
        tocaMenu(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        desenha();
        assertEquals(0, (int) campo("numLinhasDesenhadas"));
        assertEquals(x, ponto(0).getCentroX());
        assertEquals(y, ponto(0).getCentroY());
    }
}
