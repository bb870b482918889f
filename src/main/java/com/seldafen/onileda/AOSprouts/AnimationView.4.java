package com.seldafen.onileda.AOSprouts;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import java.text.DecimalFormat;

public class AnimationView extends View {

    /**
     * Shared static storage for up to 41 points, so numPontosActuais must not exceed 41.
     */
    static final Ponto[] ponto = new Ponto[41];
    static int numPontosActuais = 3;
    static int numPontosIniciais = 3;                                                 //define o numero de pontos inicial

    static String posicoesDosPontosIniciais="";                                       //string com as posições dos pontos no início do jogo (12 dígitos por ponto: 6 para X e 6 para Y)

    static int raioDeInfluenciaDoPonto;                                               //raio em pixels à volta de cada ponto que bloqueia o movimento de outro ponto
    static int raioPonto;
    static int modoActivo;                                                            //identifica o modo em que o utilizador se encontra

    /* Variáveis públicas - constantes */

    public static final Paint paintPonteiro = new Paint();

    public static final Paint paintPonteiroCirculo = new Paint();

    public static final Paint paintTextoAlerta = new Paint();

    public static final Paint paintRectanguloAlerta = new Paint();

    public static Paint paintLinhaEmProgresso = new Paint();
    public static final Paint paintLinhaSemCor = new Paint();
    public static Paint paintLinhaPrimeiroJogador = new Paint();
    public static Paint paintLinhaSegundoJogador = new Paint();

    public static final Paint paintRed = new Paint();                           //propriedades para o relógio de mensagens

    /**
     * Variáveis que interessam a todos os jogos
     */
    private int largEcr;                                                        //passagem da largura do ecrã para utilização em todos os alertas e mensagens
    private int altEcr;                                                         //passagem da altura do ecrã para utilização em todos os alertas e mensagens
    private int altMenu;                                                        //altura da zona dos botões do menu

    int contador;                                                               //contador que faz rodar o ponteiro do relógio de mensagens
    int espacoDisponivelMensagem;                                               //largura disponível para cada linha de texto
    int fimYDeDesligarAlertaDeJogadaAndroid;
    int inicioYDeDesligarAlertaDeJogadaAndroid;
    int pixelToqueX;
    int pixelToqueY;

    boolean pontoDePartidaEmValidacao = true;                                   //para definir um estado de controlo no início do traçado das linhas
    boolean mostraMensagemLongaDuracao = false;                                 //variável que efectivamente liga o cronómetro de execução longa
    boolean terminarJogoDisponivel = false;                                     //permite tocar no menu enquanto a mensagem longa é mostrada

    /* Variáveis de jogo */

    final DecimalFormat formato6digitos = new DecimalFormat("000000");          //formatar inteiros a 6 digitos
    private int numLinhasDesenhadas=0;                                          //conta o número de linhas traçadas até ao momento
    /**
     * Holds up to 58 drawn lines, so numLinhasDesenhadas must not exceed 58.
     */
    final Linha[] linha = new Linha[58];
    final Linha linhaEmProgresso = new Linha();                                 //variável a usar para desenhar linha enquanto esta é feita

    boolean movimentoDeColocacaoDePontoValido = true;                           //confirmação ou rejeição do movimento de um ponto
    int pontoDeBloqueioDeMovimento = -1;                                         //controla o ponto em que um movimento é bloqueado quando colocado sobre outro

    boolean avisoDeJogadaAndroid = true;                                        //liga o aviso de jogada do Android

    boolean linhasColoridas = true;                                             //definir sistema de chamadas de cores a fazer

    boolean primeiroJogadorActivo = true;
    private boolean desenhaPonteiro = false;                                    //desenhar o ponteiro no ecrã

    private int pontoAlertaX = 0;
    private int pontoAlertaY = 0;
    private int tipoAlerta = -1;                                                //tipo de alerta a desenhar (-1 sem alerta)
    String ultimoTextoDaMensagem = "";                                          //último texto de fim de jogo desenhado
    boolean reiniciarConfirmado = false;

    private boolean tracadoDeLinhaADecorrer = false;
    private int pontoPartida = -1;
    private int pontoChegada = -1;
    int altPonteiro = 3;                                                        //altura do ponteiro desenhado acima do toque

    private final Paint paintTextoAjuda = new Paint();

    /**
     * Métodos que interessam a todos os jogos
     */

    private void desenhaLinhas(Canvas canvas) {                                 //desenha a linha em progresso, o ponteiro e as linhas já traçadas
        // With linhasColoridas off, the line in progress takes the active player's paint. With it
        // on, it uses paintLinhaSemCor.
        if (!linhasColoridas) {
            if (primeiroJogadorActivo) {
                paintLinhaEmProgresso = paintLinhaPrimeiroJogador;
            } else {
                paintLinhaEmProgresso = paintLinhaSegundoJogador;
            }
        }
        else paintLinhaEmProgresso = paintLinhaSemCor;
        // paintLinhaEmProgresso refers to one of the shared static paints, so this sets the stroke
        // style on that Paint itself.
        paintLinhaEmProgresso.setStyle(Paint.Style.STROKE);

        Path path = new Path();
        path.moveTo(linhaEmProgresso.getVerticeX(0), linhaEmProgresso.getVerticeY(0));
        // A line holds getNumVertices()+1 points, indices 0 to getNumVertices() inclusive. The
        // loop below draws the segments between them.
        for (int i = 1; i <= linhaEmProgresso.getNumVertices(); i++) {
            path.lineTo(linhaEmProgresso.getVerticeX(i), linhaEmProgresso.getVerticeY(i));
        }

        canvas.drawPath(path, paintLinhaEmProgresso);

        if (desenhaPonteiro) {
            canvas.drawCircle(pixelToqueX, pixelToqueY, raioPonto/3, paintPonteiroCirculo);
            canvas.drawLine(pixelToqueX,pixelToqueY,pixelToqueX,pixelToqueY + altPonteiro, paintPonteiro);
            // Integer division makes the barbs tiny. With altPonteiro 3 they are 2*3/10 = 0 pixels
            // wide and 3/3 = 1 pixel long.
            canvas.drawLine(pixelToqueX,pixelToqueY,pixelToqueX + 2*altPonteiro/10,pixelToqueY + altPonteiro/3, paintPonteiro);
            canvas.drawLine(pixelToqueX,pixelToqueY,pixelToqueX - 2*altPonteiro/10,pixelToqueY + altPonteiro/3, paintPonteiro);
        }

        for (int i = 0; i < numLinhasDesenhadas; i++) {
            for (int v = 0; v <= linha[i].getNumVertices() - 1; v++) {
                int x1 = linha[i].getVerticeX(v);
                int y1 = linha[i].getVerticeY(v);
                int x2 = linha[i].getVerticeX(v + 1);
                int y2 = linha[i].getVerticeY(v + 1);
                if (linhasColoridas) {
                    canvas.drawLine(x1, y1, x2, y2, linha[i].getCorLinha());
                } else {
                    canvas.drawLine(x1, y1, x2, y2, paintLinhaSemCor);
                }
            }
        }
    }

    private void desenhaMensagens(Canvas canvas) {                              //métodos para desenhar as mensagens

        String textoAlerta="";
        Rect bounds;
        int altura;

        if ((mostraMensagemLongaDuracao)) {
            paintRectanguloAlerta.setColor(Color.parseColor("#43C6DB"));        //azul-turquesa
            // largEcr/2 is an integer division, done before the conversion to float.
            float centroX=largEcr/2;
            canvas.drawCircle(centroX,altMenu + 5*raioPonto,3*raioPonto,paintRectanguloAlerta);

            // The hand has 16 positions 22.5 degrees apart and starts at -5π/8. With y growing
            // downward, contador 0 points up and left and contador 5 points right. The hand length
            // is 2*raioPonto, inside a circle of 3*raioPonto.
            double fator = (contador % 16) * Math.PI / 8 - 5 * Math.PI / 8;
            int xCirculo = (int) (2.0f *raioPonto * Math.cos(fator));
            int yCirculo = (int) (2.0f *raioPonto * Math.sin(fator));
            canvas.drawLine(largEcr/2, 5*raioPonto + altMenu, largEcr/2 + xCirculo, 5*raioPonto + yCirculo + altMenu, paintRed);
            // The text box spans 9 to 12 radii below the menu, just under the clock circle, which
            // reaches 8 radii down.
            canvas.drawRect(raioPonto, 9*raioPonto + altMenu, largEcr - raioPonto, 9*raioPonto + altMenu + 3*raioPonto, paintRectanguloAlerta);
            textoAlerta = getContext().getString(R.string.jogadaEmAnalise);
            canvas.drawText(textoAlerta,3 * raioPonto, 9 * raioPonto + 2 * raioPonto + altMenu, paintTextoAlerta);
        }

        if (tipoAlerta < 0) return;                                             //sem alerta a desenhar

        switch (tipoAlerta) {
            case 10:                                                            //fim do jogo A
                textoAlerta = getContext().getString(R.string.fimJogoA);
                paintRectanguloAlerta.setColor(Color.GREEN);
                break;
            case 11:                                                            //fim do jogo R
                textoAlerta = getContext().getString(R.string.fimJogoR);
                paintRectanguloAlerta.setColor(Color.RED);
                break;
            case 12:                                                            //fim do jogo B
                textoAlerta = getContext().getString(R.string.fimJogoB);
                paintRectanguloAlerta.setColor(Color.BLUE);
                break;
            default:                                                            //mensagens inseridas directamente no array de strings
                // Codes below 10 index alertas directly. Only 10, 11 and 12 have their own text
                // and colour.
                textoAlerta = alertas[tipoAlerta];                              //desenha a partir da string indexada
                break;
        }

        bounds = new Rect();                                                    //tamanho do texto escrito
        paintTextoAlerta.getTextBounds(textoAlerta, 0, textoAlerta.length(), bounds);
        altura = bounds.height();

        if (tipoAlerta >= 10) {                                                 //mensagem de fim de jogo
            ultimoTextoDaMensagem = textoAlerta;                                //guarda o texto de fim de jogo desenhado

            // The three end-of-game bands sit at altEcr/2 - 4.5r, +1.5r and +7.5r, each 6 radii
            // apart. For example, with altEcr 1000 and raioPonto 10 they are at 455, 515 and 575.
            int centroAltura = altEcr/2 + 15*raioPonto/2;
            canvas.drawRect(raioPonto, centroAltura - altura, largEcr - raioPonto, centroAltura + altura/2, paintRectanguloAlerta);
            canvas.drawText(textoAlerta,3*raioPonto, centroAltura, paintTextoAlerta);

            // paintRectanguloAlerta is a shared static Paint, so the colour set here stays in
            // effect for later draws until it is set again.
            paintRectanguloAlerta.setColor(Color.parseColor("#4E8975"));    //verde-alga
            int centroAltura1 = altEcr / 2 - 9*raioPonto/2;
            String textoFim = getContext().getString(R.string.fimJogo1);
            canvas.drawRect(raioPonto, centroAltura1 - altura, largEcr - raioPonto, centroAltura1 + altura / 2, paintRectanguloAlerta);
            canvas.drawText(textoFim, 3 * raioPonto, centroAltura1, paintTextoAlerta);
            int centroAltura2 = altEcr / 2 + 3*raioPonto/2;
            textoFim = getContext().getString(R.string.fimJogo2);
            canvas.drawRect(raioPonto, centroAltura2 - altura, largEcr - raioPonto, centroAltura2 + altura / 2, paintRectanguloAlerta);
            canvas.drawText(textoFim, 3 * raioPonto, centroAltura2, paintTextoAlerta);

        } else {                                                                //mensagem normal, partida em linhas

            String temp = null;
            // There is room for at most 15 wrapped lines. Longer messages run past the array.
            String[] strings = new String[15];
            int idxSpace=0;
            int idxAnterior=0;
            int idx1st=0;
            int idxNxt=0;
            int n=0;
            boolean fimMensagem=false;

            // The text must contain at least one space. If it has none, indexOf gives -1 and
            // substring(0,-1) throws.
            idxSpace = textoAlerta.indexOf(' ');
            temp = textoAlerta.substring(0,idxSpace);

            // Each pass grows temp one word at a time until it reaches espacoDisponivelMensagem.
            // idxAnterior keeps the space before the last word added, so the line is cut there and
            // the word that overflowed starts the next line at idx1st = idxAnterior+1.
            while(!fimMensagem) {
                while ((larguraTexto(temp,paintTextoAlerta) < espacoDisponivelMensagem)&&(!fimMensagem)) {
                    idxNxt = textoAlerta.indexOf(' ',idxSpace+1);
                    if (idxNxt > 0) {
                        temp = textoAlerta.substring(idx1st, idxNxt);
                    }else {
                        temp = textoAlerta.substring(idx1st);
                        fimMensagem = true;
                    }
                    idxAnterior = idxSpace;
                    idxSpace = idxNxt;
                }
                // If spaces remain after the cut, only the part up to idxAnterior is kept. At the
                // end of the text, a tail that is still too wide is split at its last space into
                // two lines.
                if (idxSpace>0){
                    temp = textoAlerta.substring(idx1st, idxAnterior);
                } else
                    if (larguraTexto(temp,paintTextoAlerta) >= espacoDisponivelMensagem) {
                        strings[n] = textoAlerta.substring(idx1st, idxAnterior);
                        temp = textoAlerta.substring(idxAnterior+1);
                        n++;
                    }
                strings[n++] = temp;
                temp = "";
                idx1st = idxAnterior+1;

            }

            // Lines are spaced at 1.5 times the text height. For example, 3 lines of height 20
            // make a box 90 pixels tall.
            int alturaMensagem = n*altura*3/2;
            int centroAltura = pontoAlertaY;
            // In the upper half of the screen the box goes 5 radii below the alert point.
            // Otherwise it is raised by 3 radii plus its own height so it ends above the point.
            if (centroAltura < altEcr/2)
                centroAltura += raioPonto*5;
            else
                centroAltura -= raioPonto*3+alturaMensagem;                         //desenha a mensagem acima do ponto

            if (tipoAlerta == 6) {
                paintRectanguloAlerta.setColor(Color.parseColor("#43C6DB"));
                int centroAltura1 = altMenu + 27*raioPonto;
                canvas.drawRect(raioPonto, centroAltura1 - altura, largEcr - raioPonto, centroAltura1 + alturaMensagem - altura, paintRectanguloAlerta);
                String textoAviso = getContext().getString(R.string.alerta6i);
                canvas.drawText(textoAviso, 3 * raioPonto, centroAltura1, paintTextoAlerta);

                int centroAltura2 = altMenu + 41*raioPonto;
                // The band's vertical limits are stored while drawing, so they hold the values
                // from the last time alert 6 was drawn.
                inicioYDeDesligarAlertaDeJogadaAndroid = centroAltura2 - 3*altura/2;
                fimYDeDesligarAlertaDeJogadaAndroid = centroAltura2 + 4*raioPonto;
                canvas.drawRect(raioPonto*10, inicioYDeDesligarAlertaDeJogadaAndroid, largEcr - raioPonto*10, fimYDeDesligarAlertaDeJogadaAndroid, paintRectanguloAlerta);
                textoAviso = getContext().getString(R.string.alerta6f);
                // The alerta6f text must be at least 16 characters long. It is split at character
                // 16 and each half is centred on its own line.
                String parte1 = textoAviso.substring(0,16);
                paintTextoAlerta.getTextBounds(parte1,0,parte1.length(),bounds);
                canvas.drawText(parte1, largEcr/2 - bounds.width()/2, centroAltura2, paintTextoAlerta);
                parte1 = textoAviso.substring(16);
                paintTextoAlerta.getTextBounds(parte1,0,parte1.length(),bounds);
                canvas.drawText(parte1, largEcr/2 - bounds.width()/2, centroAltura2 + altura, paintTextoAlerta);
                centroAltura = altMenu + 30*raioPonto;                  //centroalturapadrão da mensagem
            }

            canvas.drawRect(raioPonto, centroAltura - altura, largEcr - raioPonto, centroAltura + alturaMensagem - altura, paintRectanguloAlerta);

            if (n == 1) {
                canvas.drawText(textoAlerta, 3 * raioPonto, centroAltura , paintTextoAlerta);
            } else {
                for (int i = 0; i < n; i++) {
                    canvas.drawText(strings[i], 3 * raioPonto, centroAltura + altura*3/2*i, paintTextoAlerta);
                }
            }
        }
        // This runs only after an alert has been drawn, because the early return above skips it
        // when there is no alert.
        pontoAlertaX = -raioDeInfluenciaDoPonto;                    //afasta o ponto do alerta para fora do ecrã
    }


    /**
     * The text is drawn directly. Each baseline is moved down 1.25 times the text height before
     * drawing, so the first line lands below centroAltura. For example, a height of 16 gives steps
     * of 20.
     */
    public int escreveTextoEmLinhas(Canvas canvas, String textoAlerta, int centroAltura)  {

        /*escreve o texto em linhas que cabem no espaço disponível e devolve a altura final*/

        String temp;
        int altura;
        int idxSpace;
        int idxAnterior;
        int idx1st;
        int idxNxt;

        Rect bounds;
        bounds = new Rect();                                                    //tamanho do texto escrito
        paintTextoAjuda.getTextBounds(textoAlerta, 0, textoAlerta.length(), bounds);
        altura = bounds.height();

        temp = null;
        idxSpace = 0;
        idxAnterior = 0;
        idx1st = 0;
        idxNxt = 0;
        boolean fimMensagem=false;

        idxSpace = textoAlerta.indexOf(' ');
        temp = textoAlerta.substring(0,idxSpace);

        while(!fimMensagem) {
            while ((larguraTexto(temp,paintTextoAjuda) < espacoDisponivelMensagem)&&(!fimMensagem)) {
                idxNxt = textoAlerta.indexOf(' ',idxSpace+1);
                if (idxNxt > 0) {
                    temp = textoAlerta.substring(idx1st, idxNxt);
                }else {
                    temp = textoAlerta.substring(idx1st);
                    fimMensagem = true;
                }
                idxAnterior = idxSpace;
                idxSpace = idxNxt;
            }
            if (idxSpace>0){
                centroAltura += altura*5/4;
                canvas.drawText(textoAlerta.substring(idx1st, idxAnterior),3*raioPonto, centroAltura, paintTextoAjuda);
            } else
                if (larguraTexto(temp,paintTextoAjuda) >= espacoDisponivelMensagem) {
                    temp = textoAlerta.substring(idx1st, idxAnterior);
                    centroAltura += altura*5/4;
                    canvas.drawText(temp,3*raioPonto, centroAltura, paintTextoAjuda);
                    temp = textoAlerta.substring(idxAnterior+1);
                    centroAltura += altura*5/4;
                    canvas.drawText(temp,3*raioPonto, centroAltura, paintTextoAjuda);
                } else {
                    centroAltura += altura*5/4;
                    canvas.drawText(textoAlerta.substring(idx1st),3*raioPonto, centroAltura, paintTextoAjuda);
                }
            idx1st = idxAnterior+1;
            temp = "";
        }
        //centro altura final da caixa de texto
        centroAltura += altura/2;
        return centroAltura;
    }


    @Override
    public boolean performClick() {
        // Calls the super implementation, which generates an AccessibilityEvent
        // and calls the onClick() listener on the view, if any
        super.performClick();

        // Handle the action for the custom click here

        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int valorEvento = event.getAction();
        float xFloat = event.getX();
        float yFloat = event.getY();
        pixelToqueX = (int) xFloat;
        pixelToqueY = (int) yFloat;

        // While the long message is shown, only an ACTION_DOWN in the menu bar is handled, and
        // only when terminarJogoDisponivel is set. The view returns here without invalidate.
        if(mostraMensagemLongaDuracao){                                         //durante a mensagem longa só o menu pode ser tocado

            if ((terminarJogoDisponivel)&&(valorEvento == MotionEvent.ACTION_DOWN)&&(yFloat <= altMenu)){
                trataToqueMenu();
            }

            return true;
        }

        // The pointer is drawn altPonteiro above the finger and clamped inside the screen, below
        // the menu, with a margin of one point radius.
        if (desenhaPonteiro) {
            pixelToqueX = (int) xFloat;
            pixelToqueY = ((int) yFloat)-altPonteiro;

            if (pixelToqueX < raioPonto) pixelToqueX = raioPonto;
            if (pixelToqueX > largEcr-raioPonto) pixelToqueX = largEcr-raioPonto;
            if (pixelToqueY < altMenu+raioPonto) pixelToqueY = altMenu + raioPonto;
            if (pixelToqueY > altEcr-altPonteiro-raioPonto) pixelToqueY = altEcr-altPonteiro-raioPonto;
        }

        switch (valorEvento) {
            case MotionEvent.ACTION_DOWN:
                // The alert is analysed before tipoAlerta is reset, because the reset would lose
                // it. Any touch clears the current alert.
                if ((tipoAlerta == 6)&&(avisoDeJogadaAndroid))
                    AnalisaMensagemDeJogadaAndroid();                           //um toque com o alerta de jogada do Android activo é analisado antes de cancelar o alerta
                tipoAlerta = -1;

                if (yFloat <= altMenu) { //Print dos menus
                    trataToqueMenu();
                } else
                    switch (modoActivo) {
                        case 0:
                            reiniciarConfirmado=false;
                            pontoPartida = -1;
                            pontoChegada = -1;
                            linhaEmProgresso.setNumVertices(0);
                            pontoDePartidaEmValidacao = true;
                            // The pointer is lifted above the finger only when that keeps it below
                            // the menu bar.
                            if (yFloat > altMenu+altPonteiro) pixelToqueY = ((int) yFloat)-altPonteiro;       //redefine ponteiro para não ficar por baixo do dedo que desenha
                            desenhaPonteiro = true;
                            validaPontoDeInicio();                             //confirma se o toque inicial é ou não sobre um ponto válido para partida
                            break;
                        case 2:
                            TratarToqueConfiguracoes();
                            break;
                        case 3:
                            pontoPartida = -1;
                            if (yFloat > altMenu+altPonteiro) pixelToqueY = ((int) yFloat)-altPonteiro;       //redefine ponteiro para não ficar por baixo do dedo que desenha
                            desenhaPonteiro = true;
                            validaPontoDeInicio();                              //confirma se o toque inicial é ou não sobre um ponto válido para partida
                            break;
                    }
                break;
            case MotionEvent.ACTION_MOVE:
                switch (modoActivo) {
                    case 0:
                        if (!tracadoDeLinhaADecorrer) {
                            validaPontoDeInicio();                             //confirma se o caminho para cá é um ponto inicial válido para o restante traçado da linha.
                        } else criarSegmentosDoCaminho();                       //cria um segmento de recta
                        break;

                    case 3:
                        if (pontoPartida < 0){
                            validaPontoDeInicio();                             //confirma se o caminho para cá é um ponto inicial válido para o restante traçado da linha.
                        }else {
                            analisaMovimentoDoPonto();                          //para analisar a geometria dos pontos
                        }

                        break;
                }
                break;
            case MotionEvent.ACTION_UP:
                switch (modoActivo) {
                    case 0:
                        desenhaPonteiro=false;
                        if (tracadoDeLinhaADecorrer) {
                            tracadoDeLinhaADecorrer = false;
                            // The line is kept only if it ended on a valid arrival point.
                            // Otherwise the stroke and both endpoints are discarded.
                            if (pontoChegada >= 0)
                                processaLinhaDesenhada();                           //processar no caso de ponto chegada ser um ponto válido
                            else {
                                linhaEmProgresso.setNumVertices(0);                 //limpa o traço de desenho em curso
                                pontoPartida = -1;
                                pontoChegada = -1;
                            }

                        }
                        break;
                    case 3:
                        desenhaPonteiro=false;
                        if (pontoPartida>=0) {
                            // Each point has a 12-character slot, six digits for X then six for Y,
                            // and each initial point count owns a block of 10 slots. For example,
                            // with numPontosIniciais 3 and pontoPartida 2 the offset is
                            // (2*10+2)*12 = 264, so characters 264 to 275 are replaced. The string
                            // must be at least offset+12 long or substring throws.
                            int indicePosicao = ((numPontosIniciais - 1) * 10 + pontoPartida)*12;
                            // Both coordinates must fit six digits and be non-negative. Otherwise
                            // the written text is not 12 characters and every later slot in the
                            // string shifts.
                            String posicoes = formato6digitos.format(ponto[pontoPartida].getCentroX()) + formato6digitos.format(ponto[pontoPartida].getCentroY());
                            posicoesDosPontosIniciais = posicoesDosPontosIniciais.substring(0, indicePosicao) + posicoes + posicoesDosPontosIniciais.substring(indicePosicao + 12);
                        }
                        pontoPartida = -1;
                        pontoChegada = -1;
                        break;
                }
                break;
        }
        {
            AnimationView.this.invalidate();                  //força nova chamada de onDraw
            return true;

        }
    }

    /**
     * A point moves only if the touch is at least 2*raioDeInfluenciaDoPonto + raioPonto from every
     * other point. For example, with an influence radius of 30 and raioPonto 10 that is 70 pixels.
     */
    public void analisaMovimentoDoPonto(){                                                 //Faz a análise do movimento do ponto para poder movê-lo livremente no ecrã.
        movimentoDeColocacaoDePontoValido = true;
        pontoDeBloqueioDeMovimento=-1;
        int i = 0;
        // The loop stops at the first point that blocks the move and records it in
        // pontoDeBloqueioDeMovimento.
        while ((movimentoDeColocacaoDePontoValido)&&(i<numPontosActuais)){
            if (i != pontoPartida) {
                int x2 = ponto[i].getCentroX();
                int y2 = ponto[i].getCentroY();
                if (distancia2pontos(pixelToqueX, pixelToqueY, x2, y2) < 2 * raioDeInfluenciaDoPonto + raioPonto) {
                    movimentoDeColocacaoDePontoValido = false;
                    pontoDeBloqueioDeMovimento=i;
                }
            }
            i++;
        }

        if (movimentoDeColocacaoDePontoValido){
            final int margem = raioPonto * 4;
            // X and Y are updated separately, each kept 5 radii from its edge. A drag past one
            // edge still moves the point along the other axis.
            if ((pixelToqueX > margem + raioPonto) && (pixelToqueX < largEcr - margem - raioPonto)) {
                ponto[pontoPartida].setCentroX(pixelToqueX);
            }

            if ((pixelToqueY > margem + raioPonto + altMenu) && (pixelToqueY < altEcr - altPonteiro - margem - raioPonto)) {
                ponto[pontoPartida].setCentroY(pixelToqueY);
            }
        }
    }

}
