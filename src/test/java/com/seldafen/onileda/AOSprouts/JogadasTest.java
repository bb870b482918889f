/*
 * Plays strokes as a player would and checks the board they leave: new points, how a line is
 * split, its vertices and colours, registered areas, refused strokes with their alert, the
 * Android's move and its warning, the end of the game and restarts. Points 0 and 1 start at (810,
 * 540) and (540, 946), and abre() makes the Android the first player.
 */
package com.seldafen.onileda.AOSprouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class JogadasTest extends BaseDoJogo {

    /** Point 0 (810,540) to point 1 (540,946), bending left of the straight way. */
    void linha01() throws Exception {
        traco(810, 540, 700, 700, 540, 946);
    }

    @Test
    public void linhaEntreDoisPontosCriaUmPontoEDuasLinhas() throws Exception {
        abre();
        linha01();
        assertEquals(4, AnimationView.numPontosActuais);
        assertEquals(2, campo("numLinhasDesenhadas"));
        Linha a = v.linha[0], b = v.linha[1];
        assertEquals(0, a.getPontoInicio());
        assertEquals(3, a.getPontoFim());
        assertEquals(3, b.getPontoInicio());
        assertEquals(1, b.getPontoFim());
        assertEquals(810, a.getVerticeX(0));
        assertEquals(540, a.getVerticeY(0));
        assertEquals(ponto(3).getCentroX(), a.getVerticeX(a.getNumVertices()));
        assertEquals(540, b.getVerticeX(b.getNumVertices()));
        assertEquals(946, b.getVerticeY(b.getNumVertices()));
        // the first player is the Android: its colour, then the turn passes
        assertSame(AnimationView.paintLinhaJogadorAndroid, a.getCorLinha());
        assertSame(AnimationView.paintLinhaJogadorAndroid, b.getCorLinha());
        assertFalse(v.primeiroJogadorActivo);
        assertEquals(1, ponto(0).getNumLigacoes());
        assertEquals(2, ponto(3).getNumLigacoes());
        // smoothed: the line leaves the point at one radius, then at the radius of influence
        int r = AnimationView.raioPonto;
        assertEquals(r, AnimationView.distancia2pontos(810, 540, a.getVerticeX(1), a.getVerticeY(1)), 1.5);
        assertEquals(AnimationView.raioDeInfluenciaDoPonto, AnimationView.distancia2pontos(810, 540, a.getVerticeX(2), a.getVerticeY(2)), 1.5);
        // the new point halves the line, three radii or more from every other point
        assertEquals(comprimento(a), comprimento(b), 2 * r);
        for (int i = 0; i < 3; i++)
            assertTrue(AnimationView.distancia2pontos(ponto(3).getCentroX(), ponto(3).getCentroY(), ponto(i).getCentroX(), ponto(i).getCentroY()) >= 3 * r);
    }

    /**
     * Sums the segments from vertex 0 up to vertex getNumVertices inclusive. A line with
     * getNumVertices 2 thus has three vertices, and c = d(v0,v1) + d(v1,v2).
     */
    static double comprimento(Linha l) {
        double c = 0;
        for (int i = 1; i <= l.getNumVertices(); i++)
            c += AnimationView.distancia2pontos(l.getVerticeX(i - 1), l.getVerticeY(i - 1), l.getVerticeX(i), l.getVerticeY(i));
        return c;
    }

    @Test
    public void lacoRegistaUmaArea() throws Exception {
        abre();
        // A stroke from point 0 back to itself through (950, 400) and (700, 300) adds only point 3
        // and registers a second area, and point 0 ends both halves.
        traco(810, 540, 950, 400, 700, 300, 810, 540);
        assertEquals(4, AnimationView.numPontosActuais);
        assertEquals(2, v.numAreasRegistadas);
        assertEquals(" 00, 03, 00,", v.area[1].getPontosDoPerimetro());
        assertEquals(2, ponto(0).getNumLigacoes());
    }

    @Test
    public void linhaQueFechaUmaRegiaoRegistaAAreaNoFimDoCalculo() throws Exception {
        abre();
        linha01();
        // Only one area is registered before the region is closed.
        assertEquals(1, v.numAreasRegistadas);
        traco(810, 540, 950, 800, 750, 1050, 540, 946);
        assertFalse(v.mostraMensagemLongaDuracao);
        assertEquals(2, v.numAreasRegistadas);
        assertEquals(" 02, 03, 01, 00,", v.area[1].getLinhasDoPerimetro());
        assertEquals(" 00, 04, 01, 03, 00,", v.area[1].getPontosDoPerimetro());
    }

    /**
     * Each refused stroke leaves the board as it was opened: three points and no lines, with the
     * alert the stroke raised.
     */
    void recusada(int alerta) throws Exception {
        assertEquals(alerta, campo("tipoAlerta"));
        assertEquals(3, AnimationView.numPontosActuais);
        assertEquals(0, campo("numLinhasDesenhadas"));
        desenha();
    }

    @Test
    public void linhasQueQuebramAsRegrasSaoRecusadasComOSeuAlerta() throws Exception {
        abre();
        // This stroke crosses itself: the leg from (950, 700) to (650, 700) meets the first leg,
        // at x 810, at y 700.
        traco(810, 540, 810, 800, 950, 700, 650, 700, 540, 946);
        recusada(0);
        traco(810, 540, 844, 494, 777, 444, 810, 540);
        recusada(4);
        traco(810, 540, 700, 700, 540, 946, 400, 1000);
        recusada(5);
        // 51 points: from point 0 the legs zigzag between x 100 and x 450 while y rises by 4 each
        // leg, from 304 to 500.
        int[] longo = new int[2 + 2 * 50];
        longo[0] = 810;
        longo[1] = 540;
        for (int k = 1; k <= 50; k++) {
            longo[2 * k] = k % 2 == 1 ? 100 : 450;
            longo[2 * k + 1] = 300 + 4 * k;
        }
        traco(longo);
        recusada(3);
        linha01();
        // The leg from (450, 600) to (950, 700) meets linha01's leg from (810, 540) to (700, 700)
        // near (730, 656), and the board keeps its 4 points.
        traco(270, 1352, 450, 600, 950, 700, 810, 540);
        assertEquals(1, campo("tipoAlerta"));
        assertEquals(4, AnimationView.numPontosActuais);
    }

    @Test
    public void jogadaDoAndroidMostraOsPontosEOAvisoDesligaSe() throws Exception {
        abre(3, 0, 1);
        linha01();
        // The human moved first, so the Android's move is prepared, and the point it ends at must
        // be in its starting point's list of points it can reach.
        assertTrue(AnimationView.jogadaAndroid);
        int partida = (int) campo("pontoPartidaJogadaAndroid");
        int chegada = (int) campo("pontoChegadaJogadaAndroid");
        assertTrue(ponto(partida).getPontosLigaveis().contains(v.txtComFormat2(chegada)));
        assertEquals(6, campo("tipoAlerta"));
        // A tap halfway down the band between the two y bounds switches the warning off.
        toca(LARGURA / 2, (v.inicioYDeDesligarAlertaDeJogadaAndroid + v.fimYDeDesligarAlertaDeJogadaAndroid) / 2);
        assertFalse(v.avisoDeJogadaAndroid);
        // A stroke drawn on the Android's turn passes the turn back; the loop after it brings the
        // Android's turn again, now with no alert.
        traco(270, 1352, 100, 1000, 300, 800, 540, 946);
        assertFalse(AnimationView.jogadaAndroid);
        traco(810, 540, 950, 400, 700, 300, 810, 540);
        assertTrue(AnimationView.jogadaAndroid);
        assertEquals(-1, campo("tipoAlerta"));
    }

    @Test
    public void fimDoJogoMostraOVencedorEOIconeDaEsquerdaRecomeca() throws Exception {
        abre(1, 1, 0);
        int x = ponto(0).getCentroX(), y = ponto(0).getCentroY();
        traco(x, y, x + 200, y - 150, x + 300, y + 100, x, y);
        int x1 = ponto(1).getCentroX(), y1 = ponto(1).getCentroY();
        // The stroke from the new point 1 back to point 0 ends the game.
        traco(x1, y1, x1 + 200, y1 + 300, x - 200, y + 200, x, y);
        assertTrue(v.jogoTerminado);
        assertEquals(12, campo("tipoAlerta"));
        assertEquals(v.getContext().getString(R.string.fimJogoB), v.ultimoTextoDaMensagem);
        // Once the game is over, the left icon restarts at once with no dialog, back to one point.
        tocaMenu(0);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(v.jogoTerminado);
        assertEquals(0, campo("numLinhasDesenhadas"));
        assertEquals(1, AnimationView.numPontosActuais);
    }

    @Test
    public void reinicioDuranteOJogoPedeConfirmacao() throws Exception {
        abre();
        linha01();
        tocaMenu(0);
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialogo);
        dialogo.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, campo("numLinhasDesenhadas"));
        tocaMenu(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        desenha();
        assertEquals(0, campo("numLinhasDesenhadas"));
        assertEquals(3, AnimationView.numPontosActuais);
        assertEquals(0, ponto(0).getNumLigacoes());
    }
}
