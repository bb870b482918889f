package com.seldafen.onileda.AOSprouts;
import android.view.View;


public class AnimationView extends View {

    /**
     * ponto is static, so every AnimationView shares one set of points.
     */
    static final Ponto[] ponto = new Ponto[41];
    final Linha[] linha = new Linha[58];

    final Linha linhaEmProgresso = new Linha();

    static int raioPonto;

    static int raioDeInfluenciaDoPonto;

    /**
     * -1 means no point is set. The methods below index ponto with these values, so both must be
     * set before they are called.
     */
    private int pontoPartida = -1;
    private int pontoChegada = -1;
    /**
     * tipoAlerta -1 means no alert; this class sets 3 and 4.
     */
    private int pontoAlertaX = 0, pontoAlertaY = 0, tipoAlerta = -1;
    private boolean tracadoDeLinhaADecorrer = false;

    private int altEcr;

    /**
     * Both pontoPartida and pontoChegada must be valid ponto indices. Returns 0.0 when the line is
     * rejected and tipoAlerta is set; otherwise returns half the rebuilt polyline length.
     */
    public double reduzLinhaDesenhada() {
        int remVert1, remVert2;
        remVert1 = remVert2 = 0;
        boolean salida;
        salida = false;
        int i;
        // Finds the last vertex, from 1 on, that is still inside the start point's influence
        // radius and snaps it to the start centre. If every vertex is inside, nothing is snapped
        // and remVert1 ends as the last vertex.
        for (i = 1; ((i <= linhaEmProgresso.getNumVertices()) && (!salida)); i++) {
            if (ponto[pontoPartida].temPixelDentroDoRaioDeInfluencia(linhaEmProgresso.getVerticeX(i), linhaEmProgresso.getVerticeY(i))) {
                remVert1 = i;
            } else {
                linhaEmProgresso.setVertice(remVert1, ponto[pontoPartida].getCentroX(), ponto[pontoPartida].getCentroY());

                salida = true;
            }
        }
        int j;
        salida = false;
        // The first later vertex that enters the end point's influence radius is snapped to its
        // centre and becomes the last vertex. If none does, remVert2 stays 0.
        for (j = remVert1 + 1; ((j <= linhaEmProgresso.getNumVertices()) && (!salida)); j++) {
            double distancia = distancia2pontos(
                    linhaEmProgresso.getVerticeX(j - 1),
                    linhaEmProgresso.getVerticeY(j - 1),
                    linhaEmProgresso.getVerticeX(j),
                    linhaEmProgresso.getVerticeY(j));

            if (ponto[pontoChegada].temPixelDentroDoRaioDeInfluencia(linhaEmProgresso.getVerticeX(j), linhaEmProgresso.getVerticeY(j))) {
                linhaEmProgresso.setVertice(j, ponto[pontoChegada].getCentroX(), ponto[pontoChegada].getCentroY());
                linhaEmProgresso.setNumVertices(j);
                remVert2 = j;
                salida = true;
            }

        }


        int Xpto1 = ponto[pontoPartida].getCentroX();
        int Ypto1 = ponto[pontoPartida].getCentroY();
        int Xpto2 = ponto[pontoChegada].getCentroX();
        int Ypto2 = ponto[pontoChegada].getCentroY();
        double comprimentoTotal = 0.0;

        // Too few vertices to rebuild both ends. The alert X is set to minus the influence radius.
        if (linhaEmProgresso.getNumVertices() < 6) {
            pontoAlertaX = - raioDeInfluenciaDoPonto;
            pontoAlertaY= (Ypto2+ Ypto1)/2;
            tipoAlerta = 4;
            return 0.0;
        }

        // At 498 or more vertices the trace is stopped as well as rejected.
        if (linhaEmProgresso.getNumVertices() >= 498) {
            pontoAlertaY = altEcr / 2;
            tipoAlerta = 3;
            tracadoDeLinhaADecorrer = false;
            return 0.0;

        }

        // Skips past the vertex where the start region ends. One more vertex is skipped when that
        // vertex is still within 2*raioPonto of the start centre; theta1 and d1d2dist are then
        // taken from it.
        int index1 = remVert1 + 2;
        if (distancia2pontos(Xpto1, Ypto1, linhaEmProgresso.getVerticeX(index1), linhaEmProgresso.getVerticeY(index1)) < 2 * raioPonto)
            index1++;

        int Vx1 = linhaEmProgresso.getVerticeX(index1);
        int Vy1 = linhaEmProgresso.getVerticeY(index1);

        double d1d2dist = distancia2pontos(Xpto1, Ypto1, Vx1, Vy1);
        double theta1 = calculaDeclive2Pixeis(Xpto1, Ypto1, Vx1, Vy1);

        int indexn = remVert2 - 2;

        if (distancia2pontos(Xpto2, Ypto2, linhaEmProgresso.getVerticeX(indexn), linhaEmProgresso.getVerticeY(indexn)) < 2 * raioPonto)
            indexn--;
        int Vx2 = linhaEmProgresso.getVerticeX(indexn);
        int Vy2 = linhaEmProgresso.getVerticeY(indexn);

        double d5d6dist = distancia2pontos(Xpto2, Ypto2, Vx2, Vy2);
        double theta6 = calculaDeclive2Pixeis(Xpto2, Ypto2, Vx2, Vy2);

        double[] x;
        x = preparaSegmentosIniciais(remVert1, theta1, remVert2, theta6);


        int indiceBaixoEsq = index1 + 1;

        int indiceBaixoDir = indexn;

        // the first four vertices (0..3) are rebuilt around the start point
        int indiceSeg = 3;
        linhaEmProgresso.setVertice(0, Xpto1, Ypto1);
        // Vertices are placed as centre + r*(sin a, -cos a), so angle 0 points toward smaller y
        // and PI/2 toward larger x. The radii grow from raioPonto to raioDeInfluenciaDoPonto to
        // d1d2dist, so the line leaves the dot along x[0] and turns toward x[2].
        linhaEmProgresso.setVertice(1,
                Xpto1 + (int) (raioPonto * Math.sin(x[0])),
                Ypto1 - (int) (raioPonto * Math.cos(x[0])));
        comprimentoTotal += distancia2pontos(linhaEmProgresso.getVerticeX(1), linhaEmProgresso.getVerticeY(1),
                linhaEmProgresso.getVerticeX(0), linhaEmProgresso.getVerticeY(0));

        linhaEmProgresso.setVertice(2,
                Xpto1 + (int) (raioDeInfluenciaDoPonto * Math.sin(x[1])),
                Ypto1 - (int) (raioDeInfluenciaDoPonto * Math.cos(x[1])));
        comprimentoTotal += distancia2pontos(linhaEmProgresso.getVerticeX(2), linhaEmProgresso.getVerticeY(2),
                linhaEmProgresso.getVerticeX(1), linhaEmProgresso.getVerticeY(1));

        linhaEmProgresso.setVertice(3,
                Xpto1 + (int) (d1d2dist * Math.sin(x[2])),
                Ypto1 - (int) (d1d2dist * Math.cos(x[2])));
        comprimentoTotal += distancia2pontos(linhaEmProgresso.getVerticeX(3), linhaEmProgresso.getVerticeY(3),
                linhaEmProgresso.getVerticeX(2), linhaEmProgresso.getVerticeY(2));

        // This copy runs in place inside linhaEmProgresso. It shifts the kept middle vertices down
        // so they start at index 4, and it only keeps them intact while indiceOrig stays at or
        // ahead of indiceSeg.
        for (int indiceOrig = indiceBaixoEsq; indiceOrig < indiceBaixoDir - 1; indiceOrig++) {
            indiceSeg++;
            linhaEmProgresso.setVertice(indiceSeg,
                    linhaEmProgresso.getVerticeX(indiceOrig), linhaEmProgresso.getVerticeY(indiceOrig));
            comprimentoTotal += distancia2pontos(linhaEmProgresso.getVerticeX(indiceSeg), linhaEmProgresso.getVerticeY(indiceSeg),
                    linhaEmProgresso.getVerticeX(indiceSeg - 1), linhaEmProgresso.getVerticeY(indiceSeg - 1));
        }

        // Mirrors vertices 1..3 for the end point in reverse order (x[5], x[4], x[3]), so the line
        // arrives along x[3].
        indiceSeg++;
        linhaEmProgresso.setVertice(indiceSeg,
                Xpto2 + (int) (d5d6dist * Math.sin(x[5])),
                Ypto2 - (int) (d5d6dist * Math.cos(x[5])));
        comprimentoTotal += distancia2pontos(linhaEmProgresso.getVerticeX(indiceSeg), linhaEmProgresso.getVerticeY(indiceSeg),
                linhaEmProgresso.getVerticeX(indiceSeg - 1), linhaEmProgresso.getVerticeY(indiceSeg - 1));

        indiceSeg++;
        linhaEmProgresso.setVertice(indiceSeg,
                Xpto2 + (int) (raioDeInfluenciaDoPonto * Math.sin(x[4])),
                Ypto2 - (int) (raioDeInfluenciaDoPonto * Math.cos(x[4])));
        comprimentoTotal += distancia2pontos(linhaEmProgresso.getVerticeX(indiceSeg), linhaEmProgresso.getVerticeY(indiceSeg),
                linhaEmProgresso.getVerticeX(indiceSeg - 1), linhaEmProgresso.getVerticeY(indiceSeg - 1));

        indiceSeg++;
        linhaEmProgresso.setVertice(indiceSeg,
                Xpto2 + (int) (raioPonto * Math.sin(x[3])),
                Ypto2 - (int) (raioPonto * Math.cos(x[3])));
        comprimentoTotal += distancia2pontos(linhaEmProgresso.getVerticeX(indiceSeg), linhaEmProgresso.getVerticeY(indiceSeg),
                linhaEmProgresso.getVerticeX(indiceSeg - 1), linhaEmProgresso.getVerticeY(indiceSeg - 1));

        indiceSeg++;
        linhaEmProgresso.setVertice(indiceSeg, Xpto2, Ypto2);
        comprimentoTotal += distancia2pontos(linhaEmProgresso.getVerticeX(indiceSeg), linhaEmProgresso.getVerticeY(indiceSeg),
                linhaEmProgresso.getVerticeX(indiceSeg - 1), linhaEmProgresso.getVerticeY(indiceSeg - 1));

        linhaEmProgresso.setNumVertices(indiceSeg);
        // This is the last rejection check, made after rebuilding. The alert sits on the middle
        // vertex.
        if (comprimentoTotal < 6 * raioPonto || indiceSeg < 6) {
            pontoAlertaY = linhaEmProgresso.getVerticeY(linhaEmProgresso.getNumVertices() / 2);
            pontoAlertaX = linhaEmProgresso.getVerticeX(linhaEmProgresso.getNumVertices() / 2);
            tipoAlerta = 4;
            return 0.0;
        }

        return comprimentoTotal / 2;
    }



    public double[] preparaSegmentosIniciais(int topo1, double theta1,
                                             int topo2, double theta6) {
        double anguloL0P1 = 0.0;
        double anguloL1P1 = 0.0;
        double anguloL2P2 = 0.0;
        double anguloL3P2 = 0.0;

        // Slots 0..2 hold the start-end angles (at raioPonto, at the influence radius, at the
        // third vertex), and slots 3..5 the same for the arrival end. Only x[0] and x[3] are
        // chosen in this method; the rest come from acertaAngulosIniciais.
        double[] x = {anguloL0P1, anguloL1P1, anguloL2P2, anguloL3P2, anguloL2P2, anguloL0P1};



        int x1 = ponto[pontoPartida].getCentroX();
        int y1 = ponto[pontoPartida].getCentroY();

        int x2 = linhaEmProgresso.getVerticeX(topo1 + 1);
        int y2 = linhaEmProgresso.getVerticeY(topo1 + 1);
        double angleD1 = calculaDeclive2Pixeis(x1, y1, x2, y2);

        int numLigacoesEmPtoInicial = ponto[pontoPartida].getNumLigacoes();

        x1 = ponto[pontoChegada].getCentroX();
        y1 = ponto[pontoChegada].getCentroY();

        x2 = linhaEmProgresso.getVerticeX(topo2 - 1);
        y2 = linhaEmProgresso.getVerticeY(topo2 - 1);
        double angleD6 = calculaDeclive2Pixeis(x1, y1, x2, y2);

        int numLigacoesEmPtoChegada = ponto[pontoChegada].getNumLigacoes();


        if (pontoPartida == pontoChegada) {
            if (numLigacoesEmPtoInicial == 0)
                x = corrigeAngulosParaMesmasPartidaEChegadaSemLinha(angleD1, angleD6);
            else
                x = corrigeAngulosParaMesmasPartidaEChegadaComLinha(angleD1, angleD6);
        } else {
            if (numLigacoesEmPtoInicial == 0)
                x[0] = angleD1;
            else
            if (numLigacoesEmPtoInicial == 1) {
                x[0] = calculaCorrecaoDeAnguloParaUmaLinha(angleD1, pontoPartida, 0, 0.8377580409572781);
            } else if (numLigacoesEmPtoInicial == 2) {
                // With two links, each correction uses half the one-link gap (0.4189 instead of
                // 0.8378). The second correction sees the result of the first, so the order of
                // indices 0 and 1 matters.
                x[0] = calculaCorrecaoDeAnguloParaUmaLinha(angleD1, pontoPartida, 0, 0.41887902047863906);
                x[0] = calculaCorrecaoDeAnguloParaUmaLinha(x[0], pontoPartida, 1, 0.41887902047863906);
            }

            if (numLigacoesEmPtoChegada == 0)
                x[3] = angleD6;
            else
            if (numLigacoesEmPtoChegada == 1) {
                x[3] = calculaCorrecaoDeAnguloParaUmaLinha(angleD6, pontoChegada, 0, 0.8377580409572781);
            } else if (numLigacoesEmPtoChegada == 2) {
                x[3] = calculaCorrecaoDeAnguloParaUmaLinha(angleD6, pontoChegada, 0, 0.41887902047863906);
                x[3] = calculaCorrecaoDeAnguloParaUmaLinha(x[3], pontoChegada, 1, 0.41887902047863906);
            }
        }


        double[] tmp01 = acertaAngulosIniciais(x[0], angleD1, theta1);
        x[0] = tmp01[0];
        x[1] = tmp01[1];
        x[2] = tmp01[2];

        double[] tmp34 = acertaAngulosIniciais(x[3], angleD6, theta6);
        x[3] = tmp34[0];
        x[4] = tmp34[1];
        x[5] = tmp34[2];

        return (x);
    }

    /**
     * Returns {x0 wrapped, angle at the influence radius, angle at the third vertex}. The third
     * angle is theta6 turned by half the shortest signed gap from angleLdoPonto to x0. The middle
     * angle is x0 turned a quarter of the way toward the third. Example: x0=1.0, angleLdoPonto=0.6
     * and theta6=0.5 give t[2]=0.7 and t[1]=1.0-0.3/4=0.925.
     */
    public double[] acertaAngulosIniciais(double x0, double angleLdoPonto, double theta6) {

        // A single add or subtract of 2*PI only brings inputs in [-2*PI, 4*PI) into [0, 2*PI).
        if (x0 >= (2 * Math.PI))
            x0 -= 2 * Math.PI;

        if (x0 < 0)
            x0 += 2 * Math.PI;

        double[] t = {x0, 0.0, 0.0};


        // shortest signed angular difference, wrapped into [0, PI]
        double anguloPath = x0 - angleLdoPonto;
        double signal = Math.signum(anguloPath);
        anguloPath = Math.abs(anguloPath);
        if (anguloPath > Math.PI) {
            anguloPath = 2 * Math.PI - anguloPath;
            signal = -signal;
        }

        if (anguloPath == 0.0) {
            // In this branch theta6 is returned as given, without the wrap applied in the other
            // branch.
            t[2] = theta6;
        } else {
            t[2] = theta6 + anguloPath * signal * 4.0 / 8.0;
            if (t[2] >= 2 * Math.PI)
                t[2] -= 2 * Math.PI;
            if (t[2] < 0)
                t[2] += 2 * Math.PI;
        }

        anguloPath = Math.abs(t[0] - t[2]);
        signal = Math.signum(t[0] - t[2]);
        if (anguloPath > Math.PI) {
            anguloPath = 2 * Math.PI - anguloPath;
            signal = -signal;
        }
        t[1] = t[0] - signal * anguloPath / 4;
        return t;
    }

    /**
     * Gives the direction from the point toward the existing line's vertex next to it. That is
     * vertex 1 if the line starts here, otherwise numVertices-1. A line that both starts and ends
     * here is measured from its start side.
     */
    public double calculaAnguloDaLinhaExistente(int pontoReferencia, int indiceLinha) {
        int xPtoRef = ponto[pontoReferencia].getCentroX();
        int yPtoRef = ponto[pontoReferencia].getCentroY();
        int linhaCorrente = ponto[pontoReferencia].getLinhaLigada(indiceLinha);

        int indiceQueNoPrimeiravizinho = 1;
        if (linha[linhaCorrente].getPontoInicio() != pontoReferencia)
            indiceQueNoPrimeiravizinho = linha[linhaCorrente].getNumVertices() - 1;


        int vizinhoCorrente = linha[linhaCorrente].getVerticeX(indiceQueNoPrimeiravizinho);
        int vizinhoCorrenteY = linha[linhaCorrente].getVerticeY(indiceQueNoPrimeiravizinho);
        double anguloDesteVizinho = calculaDeclive2Pixeis(xPtoRef, yPtoRef,
                vizinhoCorrente, vizinhoCorrenteY);

        return (anguloDesteVizinho);
    }

    /**
     * When Langulo is closer than ANGLIM to the existing line's direction, it is set to exactly
     * ANGLIM away, on the side it already was on. The result is wrapped to [0, 2*PI). Example: a
     * line at 1.0, Langulo 0.8 and ANGLIM 0.8378 give 0.1622.
     */
    public double calculaCorrecaoDeAnguloParaUmaLinha(double Langulo, int pontoReferencia, int indice, double ANGLIM) {


        double anguloAlvo = calculaAnguloDaLinhaExistente(pontoReferencia, indice);


        double erro = anguloAlvo - Langulo;
        double errosoma = Math.abs(erro);
        double signalerro = Math.signum(erro);
        if (errosoma > Math.PI) {
            errosoma = 2 * Math.PI - errosoma;
            signalerro = -signalerro;
        }

        if (errosoma < ANGLIM) {
            Langulo = anguloAlvo - ANGLIM * signalerro;
        }

        if (Langulo < 0) Langulo += 2 * Math.PI;
        if (Langulo >= 2 * Math.PI) Langulo -= 2 * Math.PI;
        return Langulo;
    }


    /**
     * Only x[0] and x[3] are filled, and only linked line 0 is checked. If both ends lie on the
     * same side of it, the closer end is pushed anguloLimite away from it, and the other end is
     * then kept anguloLimite from the first. On opposite sides, each end is pushed away on its
     * own.
     */
    public double[] corrigeAngulosParaMesmasPartidaEChegadaComLinha(double angleD1, double angleD6) {
        double[] x = {0.0, 0.0, 0.0, 0.0, 0.0, 0.0};

        x[0] = angleD1;
        x[3] = angleD6;

        double anguloLimite = 0.41887902047863906;

        double LaguloO = calculaAnguloDaLinhaExistente(pontoPartida, 0);
        double erro = angleD1 - LaguloO;
        double errosoma = Math.abs(erro);
        double signalerro = Math.signum(erro);

        if (errosoma > Math.PI) {
            errosoma = 2 * Math.PI - errosoma;
            signalerro = -signalerro;
        }

        double erro0 = errosoma;

        double erro3 = angleD6 - LaguloO;
        double errosoma3 = Math.abs(erro3);
        double signalerro3 = Math.signum(erro3);
        if (errosoma3 > Math.PI) {
            errosoma3 = 2 * Math.PI - errosoma3;
            signalerro3 = -signalerro3;
        }
        double erro3r0 = x[0] - x[3];
        double erro3r0b = Math.abs(erro3r0);
        double signalerro3r0 = Math.signum(erro3r0);
        if (erro3r0b > Math.PI) {
            erro3r0b = 2 * Math.PI - erro3r0b;
            signalerro3r0 = -signalerro3r0;
        }
        if (signalerro == signalerro3) {
            if (erro0 < errosoma3) {
                if (erro0 < anguloLimite) {
                    x[0] = LaguloO - anguloLimite * signalerro3r0;

                    if (x[0] < 0) x[0] += 2 * Math.PI;
                    if (x[0] > 2 * Math.PI) x[0] -= 2 * Math.PI;
                    erro3r0b = Math.abs(x[0] - x[3]);
                }
                if (erro3r0b < anguloLimite) x[3] = x[0] - anguloLimite * signalerro3r0;
            } else {
                if (errosoma3 < anguloLimite) {
                    x[3] = LaguloO + anguloLimite * signalerro3r0;

                    if (x[3] < 0) x[3] += 2 * Math.PI;
                    if (x[3] > 2 * Math.PI) x[3] -= 2 * Math.PI;
                    erro3r0b = Math.abs(x[0] - x[3]);
                }
                if (erro3r0b < anguloLimite) x[0] = x[3] + anguloLimite * signalerro3r0;
            }
        } else {
            if (erro0 < anguloLimite) {
                x[0] = LaguloO + anguloLimite * signalerro3r0;
            }
            if (errosoma3 < anguloLimite) {
                x[3] = LaguloO + anguloLimite * signalerro3;
            }
        }
        return x;
    }

    /**
     * Opens the two ends symmetrically to a gap of 0.8378. Example: angleD1=0.2 and angleD6=0.5
     * give a correction of 0.2689, so x[0]=-0.0689 and x[3]=0.7689. Nothing is wrapped here;
     * acertaAngulosIniciais wraps x[0] and x[3] later.
     */
    public double[] corrigeAngulosParaMesmasPartidaEChegadaSemLinha(double angleD1, double angleD6) {
        double[] x = {0.0, 0.0, 0.0, 0.0, 0.0, 0.0};


        double deltAng = angleD6 - angleD1;
        double destDeltAng = Math.abs(deltAng);
        double sinalDelt = Math.signum(deltAng);


        if (destDeltAng > Math.PI) {
            destDeltAng = 2 * Math.PI - destDeltAng;
            sinalDelt = -sinalDelt;
        }

        // spread both angles apart evenly until they are at least the minimum gap
        if (destDeltAng < 0.8377580409572781) {
            double correcao = sinalDelt * ((0.8377580409572781 - destDeltAng) / 2.0);
            x[0] = angleD1 - correcao;
            x[3] = angleD6 + correcao;
        } else {
            x[0] = angleD1;
            x[3] = angleD6;
        }
        return x;
    }

}
