package com.seldafen.onileda.AOSprouts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

public class AnimationView extends View {

    // Variáveis 'static', partilhadas entre classes
    //-------------------------------------------------------------------------
    static int modoActivo;  // 0 = JOGO, 1=AJUDA, 2=CONFIGURAÇÃO, 3=POSIÇÕES INICIAIS DOS PONTOS
    static int numPontosIniciais = 3;
    /**
     * Index 0 is the first player and index 1 the second. Any non-zero value shows the Android
     * icon in onDraw.
     */
    static final int[] tipoDeJogador = {1, 0}; // 0=Humano
    static int raioPonto;
    static boolean dimensoesLidas = false;
    static int tipoPonteiro = 2;            // 0 = pequeno, 1=médio, 2=grande
    public static final Paint paintTESTE = new Paint();
    public static final Paint paintConfiguracoesRectangulo = new Paint();
    public static final Paint paintConfiguracoesTexto = new Paint();
    public static final Paint paintPonteiro = new Paint();
    public static final Paint paintPonteiroCirculo = new Paint();
    public static final Paint paintPonteiroAreaNaoUtil = new Paint();
    public static final Paint paintPonteiroAreaNaoUtilBarra = new Paint();
    // Pontos
    //-------------------------------------------------------------------------
    public static final Paint paintPontoActivo = new Paint();
    public static final Paint paintPontoInactivo = new Paint();
    public static final Paint paintPontoPartida = new Paint();
    public static final Paint paintPontoChegada = new Paint();
    public static final Paint paintPontosDaJogadaAndroid = new Paint();
    public static final Paint paintPontoAlerta = new Paint();
    public static final Paint paintTextoAlerta = new Paint();
    public static final Paint paintRectanguloAlerta = new Paint();
    // Linhas
    //-------------------------------------------------------------------------
    public static Paint paintLinhaEmProgresso = new Paint();
    public static final Paint paintLinhaSemCor = new Paint();    // black
    public static final Paint paintLinhaPrimeiroJogadorHumano = new Paint();    // red
    public static final Paint paintLinhaSegundoJogadorHumano = new Paint();    // blue
    public static final Paint paintLinhaJogadorAndroid = new Paint();    // green
    // Fundo
    //-------------------------------------------------------------------------
    public static final Paint paintCorFundo = new Paint();
    public static final Paint paintWhi = new Paint();    // white
    public static final Paint paintYe = new Paint();// yellow;
    public static final Paint paintRed = new Paint();// red;


    // Variáveis normais da classe, de utilização dentro da classe
    //-------------------------------------------------------------------------
    private int largEcr, altEcr, altMenu;
    private int numLinhasDesenhadas = 0;
    int menuPosicaoEsquerda = 0, menuPosicaoCentro = 0, menuPosicaoDireita = 0;
    boolean primeiroJogadorActivo = true;
    private int tipoAlerta = -1;
    String ultimoTextoDaMensagem = "";
    boolean jogoTerminado = false;
    // UTILIZADA PARA MOSTRAR MENSAGEM DURANTE MUITO TEMPO
    boolean mostraMensagemLongaDuracao = false;
    boolean terminarJogoDisponivel = false;
    // Ponteiro
    //-------------------------------------------------------------------------
    int altPonteiro = 3;
    /**
     * Indexed by tipoPonteiro, so tipoPonteiro must stay within 0..2.
     */
    final int[] alturaPonteiro = {0, 3, 6};
    final Point coordenadasDeTipoDePonteiro = new Point(0, 0);
    final Point coordenadasDeInicioDeAlteraNumeroDePontosIniciais = new Point(0, 0);

    private final Paint paintTextoAjuda = new Paint();
    private final Paint paintBarraDeOpcoes = new Paint();
    private final Paint paintYe2 = new Paint();
    private final Paint paintSegmentosDaJogadaAndroid = new Paint();
    private final Paint paintGre = new Paint();
    private Context cnt;

    public void defineCoresDosPaints() {
        paintTESTE.setColor(Color.parseColor("#888888"));

        paintPonteiro.setColor(Color.parseColor("#241605"));
        paintPonteiroCirculo.setColor(Color.parseColor("#FFFF00"));
        paintConfiguracoesRectangulo.setColor(Color.parseColor("#AAAAAA"));
        paintConfiguracoesTexto.setColor(Color.parseColor("#FFFFFF"));
        paintPonteiroAreaNaoUtil.setColor(Color.parseColor("#AAAAAA"));

        paintPonteiroAreaNaoUtilBarra.setColor(Color.YELLOW);
        paintPontoActivo.setColor(Color.WHITE);
        paintPontoInactivo.setColor(Color.parseColor("#FF8888"));
        paintPontoPartida.setColor(Color.parseColor("#FFFF00"));
        paintPontoChegada.setColor(Color.GREEN);
        // Only the later colour takes effect. The same holds for the repeated setColor calls
        // below.
        paintPontoChegada.setColor(Color.parseColor("#2ECC71"));
        paintPontosDaJogadaAndroid.setColor(Color.parseColor("#FFD700"));
        paintPontosDaJogadaAndroid.setColor(Color.parseColor("#A3E4D7"));
        paintSegmentosDaJogadaAndroid.setColor(Color.parseColor("#241605"));
        paintPontoAlerta.setColor(Color.BLUE);
        paintTextoAlerta.setColor(Color.WHITE);
        paintRectanguloAlerta.setColor(Color.BLUE);
        paintLinhaEmProgresso.setColor(Color.parseColor("#241605"));
        paintLinhaSemCor.setColor(Color.BLACK);
        paintLinhaPrimeiroJogadorHumano.setColor(Color.RED);
        paintLinhaSegundoJogadorHumano.setColor(Color.BLUE);
        paintLinhaJogadorAndroid.setColor(Color.GREEN);
        paintTextoAjuda.setColor(Color.BLACK);
        paintCorFundo.setColor(Color.parseColor("#aaaa00"));
        paintCorFundo.setColor(Color.parseColor("#CECECE"));
        paintWhi.setColor(Color.WHITE);
        paintRed.setColor(Color.RED);
        paintBarraDeOpcoes.setColor(Color.parseColor("#508AFF"));
        paintGre.setColor(Color.GREEN);
        paintYe.setColor(Color.parseColor("#FFFF00"));
        paintYe2.setColor(Color.parseColor("#FFFF00"));
    }

    /**
     * Every size here scales with raioPonto, so this must run after raioPonto is set. For
     * raioPonto 20 the line strokes are 20/4.0f = 5 px.
     */
    public void defineEstilosDosPaints() {
        paintConfiguracoesRectangulo.setStyle(Paint.Style.FILL);
        paintConfiguracoesRectangulo.setTextSize(6 * raioPonto);
        paintConfiguracoesTexto.setTextSize(3 * raioPonto);
        paintPonteiro.setStrokeWidth(raioPonto / 4.0f);
        paintLinhaEmProgresso.setStrokeWidth(raioPonto / 4.0f);
        paintLinhaSemCor.setStrokeWidth(raioPonto / 4.0f);
        paintLinhaPrimeiroJogadorHumano.setStrokeWidth(raioPonto / 4.0f);
        paintLinhaSegundoJogadorHumano.setStrokeWidth(raioPonto / 4.0f);
        paintLinhaJogadorAndroid.setStrokeWidth(raioPonto / 4.0f);
        paintWhi.setTextSize(2 * raioPonto);
        paintCorFundo.setStyle(Paint.Style.FILL);
        paintTextoAlerta.setTextSize(2 * raioPonto);
        paintRed.setStrokeWidth(raioPonto / 4.0f);
        paintRed.setStyle(Paint.Style.STROKE);
        paintTextoAjuda.setStrokeWidth(1);
        paintTextoAjuda.setTextSize(2 * raioPonto);
        paintGre.setStrokeWidth(raioPonto / 3.0f);
        paintGre.setTextSize(raioPonto);
        paintBarraDeOpcoes.setTextSize(raioPonto);
        paintYe.setStrokeWidth(raioPonto);
        paintYe.setTextSize(raioPonto);
        paintYe.setStyle(Paint.Style.STROKE);
        paintYe2.setStrokeWidth(raioPonto / 4.0f);
        paintYe2.setTextSize(raioPonto);
        paintYe2.setStyle(Paint.Style.STROKE);
        // This fixed 4 px width does not scale with raioPonto.
        paintSegmentosDaJogadaAndroid.setStrokeWidth(4);
        paintSegmentosDaJogadaAndroid.setTextSize(raioPonto);
        paintSegmentosDaJogadaAndroid.setStyle(Paint.Style.STROKE);
    }

    protected void onDraw(Canvas canvas) {    // Desenho do cenário de fundo
        // Layout values such as altMenu and raioPonto come from refreshDimensions. It runs only
        // while dimensoesLidas is false.
        if (!dimensoesLidas)
            refreshDimensions(canvas);
        // Reset on every frame, so this colour replaces the one set in defineCoresDosPaints before
        // the background is filled.
        paintCorFundo.setColor(Color.parseColor("#AF9B60"));
        canvas.drawColor(paintCorFundo.getColor()); // fundo básico
        desenhaTabuleiro(canvas); // Barra, título e menu
        switch (modoActivo) {
            case 0:  // jogo
                // Three colour bands for the alert box: negative tipoAlerta, 0 to 6, and 7 or
                // more. The colour is set before the points and messages are drawn, so it applies
                // in this same frame.
                if (tipoAlerta < 0) {
                    paintRectanguloAlerta.setColor(Color.parseColor("#43C6DB"));
                } else if (tipoAlerta < 7) {
                    paintRectanguloAlerta.setColor(Color.parseColor("#C35817"));
                } else {
                    paintRectanguloAlerta.setColor(Color.parseColor("#4E8975"));
                }
                desenhaPontos(canvas);
                if (!jogoTerminado) {
                    // The Android icon is the default. It is replaced by jog1 or jog2 only when
                    // the active player is human.
                    Drawable pedoEsq = ContextCompat.getDrawable(cnt, R.drawable.android);
                    if (primeiroJogadorActivo) {
                        if (tipoDeJogador[0] == 0) {
                            pedoEsq = ContextCompat.getDrawable(cnt, R.drawable.jog1);
                        }
                    } else {
                        if (tipoDeJogador[1] == 0) {
                            pedoEsq = ContextCompat.getDrawable(cnt, R.drawable.jog2);
                        }
                    }
                    // Same centre as the white circle in desenhaTabuleiro, but the radius uses
                    // integer division. For raioPonto 5 the icon half-size is 7, while the circle
                    // radius is 7.5.
                    desenhaBitmap(canvas, 2 * raioPonto, altMenu / 2, 3 * raioPonto / 2, pedoEsq);
                    // The menu bar was drawn earlier in this frame and has already read this text
                    // for the red ring around the restart icon.
                    ultimoTextoDaMensagem = "";
                } else {
                    // After the game ends, the last message is shown only while tipoAlerta is
                    // below 10.
                    if (tipoAlerta < 10) {
                        canvas.drawText(ultimoTextoDaMensagem, 3 * raioPonto, altMenu + 3 * raioPonto, paintTextoAlerta);
                    }
                }
                // Lines go over the points, and messages go over everything else.
                desenhaLinhas(canvas);
                desenhaMensagens(canvas);
                break;
            case 1: // ajuda
                desenhaAjuda(canvas);
                break;
            case 2: // configurações
                desenhaConfiguracoes(canvas);
                break;
            case 3: // posições iniciais dos pontos
                desenhaPontos(canvas);
                break;
        }
    }

    private void desenhaTabuleiro(Canvas canvas) {
        canvas.drawRect(0, 0, largEcr, altMenu, paintBarraDeOpcoes);
        canvas.drawCircle(2 * raioPonto, altMenu / 2.0f, 3 * raioPonto / 2.0f, paintWhi);
        canvas.drawText(cnt.getString(R.string.titulo), 9 * raioPonto / 2.0f, 7 * raioPonto / 2.0f, paintWhi);
        desenhaOpcoes(canvas);
        // Área não útil
        canvas.drawRect(0, altEcr - altPonteiro, largEcr, altEcr, paintPonteiroAreaNaoUtil);
        Path p = new Path();
        // One hatch stripe every 10*raioPonto. Each is 3*raioPonto wide and slanted by
        // altPonteiro. For raioPonto 10, stripes start at x = 0, 100, 200 and are 30 px wide.
        for (int i = 0; i < largEcr; i += 10 * raioPonto) {
            p.moveTo(i, altEcr);
            p.lineTo(i + altPonteiro, altEcr - altPonteiro);
            p.lineTo(i + altPonteiro + 3 * raioPonto, altEcr - altPonteiro);
            p.lineTo(3 * raioPonto + i, altEcr);
            p.close();
            canvas.drawPath(p, paintPonteiroAreaNaoUtilBarra);
        }
        // The grey bands are 4*raioPonto thick on each edge of the play area. The bottom band runs
        // down to altEcr, so it covers the hatched strip in this mode.
        if (modoActivo == 3) {
            // Faixa da esquerda
            int posTST = 4 * raioPonto;
            canvas.drawRect(0, altMenu, posTST, altEcr, paintTESTE);
            // Faixa da direita
            canvas.drawRect(largEcr - posTST, altMenu, largEcr, altEcr, paintTESTE);
            // Faixa de cima
            canvas.drawRect(0, altMenu, largEcr, altMenu + posTST, paintTESTE);
            // Faixa de baixo
            canvas.drawRect(0, altEcr - altPonteiro - posTST, largEcr, altEcr, paintTESTE);
            // The baseline sits raioPonto inside the top band.
            canvas.drawText(getContext().getString(R.string.posicoes_iniciais_pontos), posTST - raioPonto, altMenu + posTST - raioPonto, paintWhi);
        }
    }

    private void desenhaOpcoes(Canvas canvas) {
        // Ícones da barra de menu
        Drawable die;
        switch (modoActivo) {
            case 0: // jogo
                // && binds tighter than ||, so this reads (!mostraMensagemLongaDuracao &&
                // numLinhasDesenhadas > 0) || terminarJogoDisponivel. The restart icon shows once
                // a line exists, or whenever ending is available, even during a long message.
                if (!mostraMensagemLongaDuracao && numLinhasDesenhadas > 0 || terminarJogoDisponivel) {
                    die = ContextCompat.getDrawable(cnt, R.drawable.reiniciar);
                    if (ultimoTextoDaMensagem.length() > 0)
                        canvas.drawCircle(menuPosicaoEsquerda, 5 * raioPonto / 2, 4 * raioPonto / 2, paintRed);
                    desenhaBitmap(canvas, menuPosicaoEsquerda, 5 * raioPonto / 2, 2 * raioPonto, die);
                }
                if (!mostraMensagemLongaDuracao) {
                    die = ContextCompat.getDrawable(cnt, R.drawable.configurar);
                    desenhaBitmap(canvas, menuPosicaoCentro, 5 * raioPonto / 2, 2 * raioPonto, die);
                    die = ContextCompat.getDrawable(cnt, R.drawable.ajuda);
                    desenhaBitmap(canvas, menuPosicaoDireita, 5 * raioPonto / 2, 2 * raioPonto, die);
                }
                break;

            case 1: // ajuda
                die = ContextCompat.getDrawable(cnt, R.drawable.configurar);
                desenhaBitmap(canvas, menuPosicaoCentro, 5 * raioPonto / 2, 2 * raioPonto, die);
                die = ContextCompat.getDrawable(cnt, R.drawable.voltar_ao_jogo);
                desenhaBitmap(canvas, menuPosicaoDireita, 5 * raioPonto / 2, 2 * raioPonto, die);
                break;

            // Covers mode 2, mode 3 and any other value of modoActivo.
            default:  // configurações e restantes modos
                die = ContextCompat.getDrawable(cnt, R.drawable.ajuda);
                desenhaBitmap(canvas, menuPosicaoCentro, 5 * raioPonto / 2, 2 * raioPonto, die);

                die = ContextCompat.getDrawable(cnt, R.drawable.voltar_ao_jogo);
                desenhaBitmap(canvas, menuPosicaoDireita, 5 * raioPonto / 2, 2 * raioPonto, die);

        }
    }

    /**
     * Each call returns the y where the next block of text starts, so the calls must stay chained
     * in order.
     */
    private void desenhaAjuda(Canvas canvas) {
        int yPos = altMenu + 2 * raioPonto;
        yPos = escreveTextoEmLinhas(canvas, getContext().getString(R.string.ajudaL01), yPos);
        yPos = escreveTextoEmLinhas(canvas, getContext().getString(R.string.ajudaL02), yPos);
        escreveTextoEmLinhas(canvas, getContext().getString(R.string.ajudaL03), yPos);
    }

    /**
     * Fills everything below the menu bar, including the hatched strip.
     */
    private void desenhaConfiguracoes(Canvas canvas) {
        canvas.drawRect(0, altMenu, largEcr, altEcr, paintTESTE);
        desenhaConfiguracoes_numPontosIniciais(canvas);
        desenhaConfiguracoes_cores(canvas);
        desenhaConfiguracoes_tipoDePonteiro(canvas);
        desenhaConfiguracoes_jogadores(canvas);
        desenhaConfiguracoes_posicoesDosPontosIniciais(canvas);
    }

    /**
     * The box is 14r by 6r. The minus sign's circle is centred at xx + 3r and the plus sign's at
     * xx + 11r. Each sign bar is 6*dist by 2*dist, with dist = raioPonto/2 in integer division.
     * For raioPonto 7, dist is 3 and the bars are 18 by 6.
     */
    private void desenhaConfiguracoes_numPontosIniciais(Canvas canvas) {
        int xx = coordenadasDeInicioDeAlteraNumeroDePontosIniciais.x;
        int yy = coordenadasDeInicioDeAlteraNumeroDePontosIniciais.y;
        String linha = getContext().getString(R.string.pontosiniciais);
        canvas.drawText(linha, xx, yy - raioPonto, paintWhi);
        int dist = raioPonto / 2;
        canvas.drawRect(xx, yy, xx + 14 * raioPonto, yy + 6 * raioPonto, paintConfiguracoesRectangulo);
        canvas.drawCircle(xx + 3 * raioPonto, yy + 3 * raioPonto, 2 * raioPonto, paintWhi);
        canvas.drawCircle(xx + 11 * raioPonto, yy + 3 * raioPonto, 2 * raioPonto, paintWhi);
        // Sinais de menos e de mais
        canvas.drawRect(xx + 3 * raioPonto - 3 * dist, yy + 3 * raioPonto - dist, xx + 3 * raioPonto + 3 * dist, yy + 3 * raioPonto + dist, paintConfiguracoesRectangulo);
        canvas.drawRect(xx + 11 * raioPonto - 3 * dist, yy + 3 * raioPonto - dist, xx + 11 * raioPonto + 3 * dist, yy + 3 * raioPonto + dist, paintConfiguracoesRectangulo);
        canvas.drawRect(xx + 11 * raioPonto - dist, yy + 3 * raioPonto - 3 * dist, xx + 11 * raioPonto + dist, yy + 3 * raioPonto + 3 * dist, paintConfiguracoesRectangulo);
        // The text colour is reset on every call because 8, 9 and 10 change it to warning colours.
        paintConfiguracoesTexto.setColor(Color.parseColor("#FFFFFF"));
        if (numPontosIniciais == 10)
            paintConfiguracoesTexto.setColor(Color.parseColor("#FF4444"));
        if (numPontosIniciais == 9)
            paintConfiguracoesTexto.setColor(Color.parseColor("#FCBF02"));
        if (numPontosIniciais == 8)
            paintConfiguracoesTexto.setColor(Color.parseColor("#F3FC02"));
        Rect bounds = new Rect();
        String textoPontosIniciais = "" + numPontosIniciais;
        paintConfiguracoesTexto.getTextBounds(textoPontosIniciais, 0, textoPontosIniciais.length(), bounds);
        int pos = larguraTexto(textoPontosIniciais, paintConfiguracoesTexto);
        // Centres the number in the 8r gap between the circle centres. For raioPonto 10 and text
        // width 20: xx + 30 + (80 - 20)/2 = xx + 60.
        canvas.drawText(textoPontosIniciais, xx + 3 * raioPonto + (8 * raioPonto - pos) / 2, yy + 4 * raioPonto, paintConfiguracoesTexto);
    }

    /**
     * Three panels, each 6r wide, spaced 8r apart, with centres at xx + 3r + kk*8r. The selected
     * type gets a yellow outline drawn on top.
     */
    private void desenhaConfiguracoes_tipoDePonteiro(Canvas canvas) {
        int tP = 0;
        int xx = coordenadasDeTipoDePonteiro.x;
        int yy = coordenadasDeTipoDePonteiro.y;
        canvas.drawText(getContext().getString(R.string.tipoponteiro), xx, yy - raioPonto, paintWhi);
        int PontFdistatu = 0;
        for (int kk = 0; kk < 3; kk++) {
            int altPonteiroPros = alturaPonteiro[kk];
            // The largest preview uses height 5 instead of alturaPonteiro[2] = 6 so it stays
            // inside the 8*raioPonto panel. The shaft starts at yy + 2r, so 5 ends at yy + 7r,
            // while 6 would reach the panel's bottom edge.
            if (kk == 2) altPonteiroPros = 5;
            tP = xx + 3 * raioPonto + kk * raioPonto * 8;
            canvas.drawRect(tP - 3 * raioPonto, yy, tP + 3 * raioPonto, yy + 8 * raioPonto, paintConfiguracoesRectangulo);
            if (tipoPonteiro == kk)
                canvas.drawRect(tP - 3 * raioPonto, yy, tP + 3 * raioPonto, yy + 8 * raioPonto, paintYe);
            // Integer arithmetic gives the half-spread of the side arms. For raioPonto 10 and
            // height 5: 5*10*2/10 = 10 px. The arms drop a third of the shaft length.
            PontFdistatu = altPonteiroPros * raioPonto * 2 / 10;
            canvas.drawCircle(tP, yy + raioPonto * 2, raioPonto / 3.0f, paintPonteiroCirculo);
            canvas.drawLine(tP, yy + raioPonto * 2, tP, yy + 2 * raioPonto + altPonteiroPros * raioPonto, paintPonteiro);
            canvas.drawLine(tP, yy + 2 * raioPonto, tP - PontFdistatu, yy + 2 * raioPonto + altPonteiroPros * raioPonto / 3.0f, paintPonteiro);
            canvas.drawLine(tP, yy + 2 * raioPonto, tP + PontFdistatu, yy + 2 * raioPonto + altPonteiroPros * raioPonto / 3.0f, paintPonteiro);
        }
    }

}
