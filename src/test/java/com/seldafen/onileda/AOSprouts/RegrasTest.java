/*
 * Checks game rules beneath the touch level: whether a point lies inside an area, whether two
 * segments cross, how the ends of a narrow loop are opened, and which points may still be joined
 * once areas close. Private methods are reached by reflection, and boards are built with strokes.
 */
package com.seldafen.onileda.AOSprouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class RegrasTest extends BaseDoJogo {

    boolean dentroDaArea1(int x, int y) {
        ponto(39).setCentroX(x);
        ponto(39).setCentroY(y);
        v.registaRelacaoEntrePontoELinhas(39, 0);
        return v.verificarSePontoEstaDentroDoPerimetroDaArea(39, 1);
    }

    @Test
    public void pontoDentroOuForaDeUmLaco() throws Exception {
        abre();
        traco(810, 540, 950, 400, 700, 300, 810, 540);
        // Area 1 is the loop through (950, 400) and (700, 300): (820, 410) lies inside, while
        // spots above, left of and below it do not, and neither does point 0 on its perimeter.
        assertTrue(dentroDaArea1(820, 410));
        assertFalse(dentroDaArea1(820, 200));
        assertFalse(dentroDaArea1(600, 410));
        assertFalse(dentroDaArea1(820, 700));
        assertFalse(v.verificarSePontoEstaDentroDoPerimetroDaArea(0, 1));
    }

    /**
     * Each segment's M and H come from the view's own helpers, and analisaCruzamento takes both
     * pairs together with all eight coordinates.
     */
    boolean cruza(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4) throws Exception {
        Method m = AnimationView.class.getDeclaredMethod("CalculaMdaEquacaoSegmento", int.class, int.class, int.class, int.class);
        Method h = AnimationView.class.getDeclaredMethod("CalculaHdaEquacaoSegmento", float.class, int.class, int.class, int.class);
        Method c = AnimationView.class.getDeclaredMethod("analisaCruzamento", float.class, float.class, float.class, float.class,
                int.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class);
        m.setAccessible(true);
        h.setAccessible(true);
        c.setAccessible(true);
        float da = (float) m.invoke(v, x1, y1, x2, y2), db = (float) m.invoke(v, x3, y3, x4, y4);
        float ha = (float) h.invoke(v, da, x1, y1, x2), hb = (float) h.invoke(v, db, x3, y3, x4);
        return (boolean) c.invoke(v, da, ha, db, hb, x1, y1, x2, y2, x3, y3, x4, y4);
    }

    @Test
    public void cruzamentoEntreSegmentos() throws Exception {
        abre();
        assertTrue(cruza(10, 0, 10, 20, 11, 15, 11, 40));   // verticais a 1 pixel, sobrepostas
        assertFalse(cruza(10, 0, 10, 20, 12, 0, 12, 20));   // verticais a 2 pixels
        assertTrue(cruza(0, 10, 20, 10, 5, 0, 5, 30));      // horizontal e vertical
        // x 25 lies past the horizontal's end at 20.
        assertFalse(cruza(0, 10, 20, 10, 25, 0, 25, 30));
        assertTrue(cruza(10, 0, 10, 20, 0, 0, 20, 20));     // vertical e oblíqua
        // The diagonal y = x meets x 10 at y 10, beyond the short vertical's end at 5.
        assertFalse(cruza(10, 0, 10, 5, 0, 0, 20, 20));
        assertTrue(cruza(0, 10, 20, 10, 0, 0, 20, 20));     // horizontal e oblíqua
        assertTrue(cruza(0, 0, 10, 10, 0, 10, 10, 0));      // duas oblíquas
        // y = x stops at (4, 4), short of (5, 5), where the other diagonal meets it.
        assertFalse(cruza(0, 0, 4, 4, 0, 10, 10, 0));
        assertTrue(cruza(0, 0, 10, 10, 5, 5, 20, 20));      // mesma recta, sobrepostas
        assertFalse(cruza(0, 0, 10, 10, 0, 5, 10, 15));     // paralelas
    }

    @Test
    public void lacoEstreitoSaiEVoltaComAnguloMinimo() throws Exception {
        abre();
        traco(810, 540, 880, 300, 910, 310, 810, 540);
        assertEquals(4, AnimationView.numPontosActuais);
        Linha a = v.linha[0], b = v.linha[1];
        // n is the last vertex before point 0 on the returning half, just as vertex 1 is the first
        // vertex after it on the leaving half.
        int n = b.getNumVertices() - 1;
        double saida = v.calculaDeclive2Pixeis(810, 540, a.getVerticeX(1), a.getVerticeY(1));
        double chegada = v.calculaDeclive2Pixeis(810, 540, b.getVerticeX(n), b.getVerticeY(n));
        // Folding by 2π keeps the smaller angle between the two ends, whichever side of zero each
        // lies on; 0.8378 radians is 48 degrees.
        double diferenca = Math.abs(saida - chegada);
        // drawn about 7 degrees apart, the two ends are opened to 48 degrees
        assertEquals(0.8378, Math.min(diferenca, 2 * Math.PI - diferenca), 0.05);
    }

    @Test
    public void pontosLigaveisRespeitamAsAreas() throws Exception {
        abre();
        assertEquals(" 00, 01, 02,", ponto(0).getPontosLigaveis());
        // A wide loop from point 0 round (800, 1650) and (100, 1650) and back to it creates point
        // 3.
        traco(810, 540, 1000, 900, 800, 1650, 100, 1650, 100, 1250, 400, 1150, 650, 1100, 800, 900, 810, 540);
        // the loop from point 0 closes point 2 in, apart from point 1
        assertEquals(1, ponto(2).getArea());
        assertFalse(ponto(2).getPontosLigaveis().contains(" 01,"));
        assertFalse(ponto(1).getPontosLigaveis().contains(" 02,"));
        // Point 0 now lists the new point 3, and no longer itself.
        assertEquals(" 01, 03, 02,", ponto(0).getPontosLigaveis());
    }

    @Test
    public void linhaInteriorDivideOLacoEmDuasAreas() throws Exception {
        abre(3, 0, 0);
        traco(810, 540, 1000, 350, 800, 150, 600, 350, 810, 540);
        traco(ponto(3).getCentroX(), ponto(3).getCentroY(), 800, 380, 810, 540);
        assertEquals(3, v.numAreasRegistadas);
        assertEquals(" 02, 03, 00,", v.area[1].getLinhasDoPerimetro());
        assertEquals(" 02, 03, 01,", v.area[2].getLinhasDoPerimetro());
        assertEquals(" 01, 02,", v.area[0].getCadeiaDeAreasInternas());
        // the new point lies between the two areas, whose other points are full: it is left out
        assertEquals(-1, ponto(4).getArea());
        assertEquals("", ponto(4).getPontosLigaveis());
        assertSame(AnimationView.paintPontoInactivo, ponto(0).getCorPonto());
        assertEquals(" 01, 02,", ponto(1).getPontosLigaveis());
    }
}
