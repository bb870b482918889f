package com.seldafen.onileda.AOSprouts;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import java.text.DecimalFormat;
import java.util.Random;

public class AnimationView extends View {

    int pixelToqueX;
    int pixelToqueY;


    static int numPontosIniciais = 3;		// number of starting points
    static int numPontosActuais = numPontosIniciais;
    static int modoActivo;
    // 0 = human, 1 = Android
    static final int[] tipoDeJogador = { 1, 0 };

    boolean
            pontoDePartidaEmValidacao = true;

    boolean mostraMensagemLongaDuracao = false;
    boolean terminarJogoDisponivel = false;
    boolean terminarJogoPedido = false;
    boolean areaParaSegmentar203definida = false;
    boolean novaAreaCriada = false;

    String linhasDoPerimetroParaArea203 = "";
    String pontosDoPerimetroParaArea203 = "";

    public String txtComFormat2(int valorInteiro) {
        // Gives a fixed 4-character token for values 0 to 99, e.g. 7 becomes " 07,". Parsing in
        // steps of 4 and the contains() test at 520 both rely on this width.
        return " " + formato2digitos.format(valorInteiro) + ",";
    }

    public int larguraTexto(String text, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    public static double distancia2pontos(int x1, int y1, int x2, int y2){

        return Math.sqrt(Math.pow((x1 - x2), 2.0) + Math.pow((y1 - y2), 2.0));
    }

    // y-intercept of the segment's line; 0 for a vertical segment
    private float CalculaHdaEquacaoSegmento(Float declive, int x1, int y1, int x2) {
        // The slope is unboxed only when x1 != x2, so a null slope is tolerated only for vertical
        // segments. For example, slope 2 through (3,10) gives 10 - 2*3 = 4.
        return x1 == x2 ? 0.0F : y1 - declive.floatValue() * x1;
    }

    private Context cnt;
    static final Ponto[] ponto = new Ponto[41];		// max number of points on the screen

    static int raioPonto;
    public static Paint
            paintLinhaPrimeiroJogador = new Paint(),
            paintLinhaSegundoJogador = new Paint();
    public static final Paint
            paintLinhaPrimeiroJogadorHumano = new Paint(),
            paintLinhaSegundoJogadorHumano = new Paint(),
            paintLinhaJogadorAndroid = new Paint();


    final DecimalFormat formato2digitos = new DecimalFormat("00");

    static boolean
            jogadaAndroid = false,
            dimensoesLidas = false;

    static int tipoPonteiro = 2;

    private int numLinhasDesenhadas = 0;

    final Linha[] linha = new Linha[58];

    final Area[] area = new Area[25];

    /**
     * Starts at 1 because area 0 is the outermost area, the start point of the search at 503.
     */
    int numAreasRegistadas = 1;

    final Linha linhaEmProgresso = new Linha();

    int menuPosicaoEsquerda = 0;
    int menuPosicaoCentro = 0;
    int menuPosicaoDireita = 0;

    boolean avisoDeJogadaAndroid = true;
    boolean linhasColoridas = true;
    boolean primeiroJogadorActivo = true;

    /**
     * -1 means no Android move is selected.
     */
    private int pontoPartidaJogadaAndroid = -1;
    private int pontoChegadaJogadaAndroid = -1;
    private int tipoAlerta = -1;

    boolean reiniciarConfirmado = false;
    boolean jogoTerminado = false;

    private boolean tracadoDeLinhaADecorrer = false;
    private int pontoPartida = -1;
    private int pontoChegada = -1;

    int altPonteiro = 3;

    /**
     * Per pointer type, these are multiples of raioPonto, indexed by tipoPonteiro.
     */
    final int[] alturaPonteiro = { 0, 3, 6};

    final Rect areaAlteraPosicaoDePontosIniciais = new Rect(0, 0, 0, 0);
    final Point coordenadasDealteraJogadores = new Point(0, 0);
    final Rect areaAlteraCores = new Rect(0, 0, 0, 0);
    final Rect areaAlteraCorParaColorido = new Rect(0, 0, 0, 0);
    final Rect areaAlteraCorParaPB = new Rect(0, 0, 0, 0);
    final Rect areaAlteraTipoDePonteiro = new Rect(0, 0, 0, 0);
    final Point coordenadasDeTipoDePonteiro = new Point(0, 0);
    final Point coordenadasDeInicioDeAlteraNumeroDePontosIniciais = new Point(0, 0);


    /**
     * novoNumPontosIniciais is a delta (+1, -1 or 0) that is added only on confirm. A value of -1
     * for pointer type or player type means unchanged. reposicionaPontos enters mode 3 only after
     * confirmation.
     */
    public void ConfirmaReinicioDoJogo(String titulo, String texto, final int novoNumPontosIniciais, final int novoTipoPonteiro, final boolean reposicionaPontos, final int novoTipoDeJogador, final int jogadorAActualizar) {

        new AlertDialog.Builder(cnt)
                .setIcon(R.drawable.perigo)
                .setTitle(titulo)
                .setMessage(texto)
                .setNegativeButton(getContext().getString(R.string.cancelar), null)
                .setPositiveButton(getContext().getString(R.string.confirmar), new DialogInterface.OnClickListener() {


                    public void onClick(DialogInterface dialog, int id) {

                        reiniciarConfirmado = true;

                        numPontosIniciais += novoNumPontosIniciais;

                        if(novoTipoPonteiro >= 0){
                            tipoPonteiro = novoTipoPonteiro;
                            // Height is a multiple of the point radius, e.g. type 2 with radius 10
                            // gives 6 * 10 = 60.
                            altPonteiro = alturaPonteiro[tipoPonteiro] * raioPonto;
                        }

                        if(novoTipoDeJogador >= 0){

                            paintLinhaPrimeiroJogador = paintLinhaJogadorAndroid;
                            tipoDeJogador[jogadorAActualizar] = novoTipoDeJogador;

                            // Only one player may be Android, so making one player Android turns
                            // the other one human.
                            if(novoTipoDeJogador == 1){

                                if(jogadorAActualizar == 0){                                    // altera tipo do jogador 1
                                    tipoDeJogador[1] = 0;
                                    paintLinhaSegundoJogador = paintLinhaSegundoJogadorHumano;
                                }

                                if(jogadorAActualizar == 1){                                    // altera tipo do jogador 2
                                    tipoDeJogador[0] = 0;
                                    paintLinhaPrimeiroJogador = paintLinhaPrimeiroJogadorHumano;
                                    paintLinhaSegundoJogador = paintLinhaJogadorAndroid;
                                }
                            }

                        }


                        // se a reposição dos pontos era requerida, só a posso autorizar agora (se houve confirmaçao):
                        if(reposicionaPontos) modoActivo = 3;

                        // reinicia jogo com novos parâmetros:
                        reiniciarJogo();
                        invalidate();
                    }
                }).show();
    }


    public void reiniciarJogo(){

        pontoChegada = -1;
        pontoPartida = -1;
        pontoChegadaJogadaAndroid = -1;
        pontoPartidaJogadaAndroid = -1;

        linhaEmProgresso.setNumVertices(0);

        jogadaAndroid = false;
        numLinhasDesenhadas = 0;

        numPontosActuais = numPontosIniciais;

        numAreasRegistadas = 1;

        dimensoesLidas = false;
        terminarJogoPedido = false;
        terminarJogoDisponivel = false;
        primeiroJogadorActivo = true;

        jogoTerminado = false;

        reiniciarConfirmado = false;

        // Only points below numPontosActuais are reset, which requires ponto[0..n-1] to be
        // non-null.
        for(int i = 0; i < numPontosActuais; i++){
            ponto[i].reiniciaPonto();
        }

        dimensoesLidas = false;

        ponto[39].setCentroX(-raioPonto);		// coloca este ponto fora da zona visivel do ecrã
    }


    /*  Checks whether the user's touch is close enough to one of the points that still has fewer
        than 3 connections. When it is, that point becomes the starting point and, in game mode,
        the line in progress is started from it.
    */
    private void validaPontoDeInicio(){

        // The loop stops at the first qualifying point in index order. It does nothing if a
        // starting point is already set.
        for(int i = 0; pontoPartida < 0 && i < numPontosActuais; i++){

            // Only points with fewer than 3 connections can start a line.
            if(ponto[i].temPixelDentroDoRaioDeInfluencia(pixelToqueX, pixelToqueY) && ponto[i].getNumLigacoes() < 3){
                pontoPartida = i;
                pontoDePartidaEmValidacao = true;

                if(modoActivo == 0	&&	!jogoTerminado){

                    tracadoDeLinhaADecorrer = true;

                    linhaEmProgresso.reiniciaLinha();
                    linhaEmProgresso.criarVertice(ponto[pontoPartida].getCentroX(), ponto[pontoPartida].getCentroY());
                    // The second vertex follows the touch, so the line in progress ends under the
                    // finger.
                    linhaEmProgresso.criarVertice(pixelToqueX, pixelToqueY);

                    pontoDePartidaEmValidacao = true;
                }
            }

        }

    }


    public void trataToqueMenu(){

        switch (modoActivo){

            case 0: {		// jogo

                if(!mostraMensagemLongaDuracao){

                    if(distancia2pontos(pixelToqueX, 2 * raioPonto, menuPosicaoDireita, 2 * raioPonto) < raioPonto * 2){
                        modoActivo = 1;
                    }

                    if(distancia2pontos(pixelToqueX, pixelToqueY, menuPosicaoCentro, 2 * raioPonto) < raioPonto * 2){
                        modoActivo = 2;
                    }
                }

                // While the long message is shown, only the left button's end request gets
                // through.
                if(mostraMensagemLongaDuracao && !terminarJogoDisponivel)
                    return;

                if(distancia2pontos(pixelToqueX, pixelToqueY, menuPosicaoEsquerda, 2 * raioPonto) < raioPonto * 2){

                    // During a calculation, the left button acts as an end request instead of a
                    // restart.
                    if(terminarJogoDisponivel){
                        terminarJogoPedido = true;
                        return;
                    }

                    // After a finished game the restart happens at once. The reset sets
                    // numLinhasDesenhadas to 0, so no dialog follows.
                    if(jogoTerminado) reiniciarJogo();

                    if(!reiniciarConfirmado && numLinhasDesenhadas > 0 && !jogoTerminado)
                        ConfirmaReinicioDoJogo(
                                getContext().getString(R.string.reiniciar),
                                getContext().getString(R.string.linhas_serao_perdidas),
                                0, -1, false, -1, -1);


                }

                break;
            }

            // Covers every mode other than 0 and 1, e.g. 2 and 3. The centre button goes to mode
            // 1, and from mode 1 it goes to 2.
            default: {

                if(distancia2pontos(pixelToqueX, pixelToqueY, menuPosicaoDireita, 2 * raioPonto) < raioPonto * 2){
                    modoActivo = 0;
                }
                if(distancia2pontos(pixelToqueX, pixelToqueY, menuPosicaoCentro, 2 * raioPonto) < raioPonto * 2){
                    modoActivo = 1;
                }

                break;
            }

            case 1: {

                if(distancia2pontos(pixelToqueX, pixelToqueY, menuPosicaoDireita, 2 * raioPonto) < raioPonto * 2){
                    modoActivo = 0;
                }
                if(distancia2pontos(pixelToqueX, pixelToqueY, menuPosicaoCentro, 2 * raioPonto) < raioPonto * 2){
                    modoActivo = 2;
                }
                break;
            }

        }


    }

    public void TratarToqueConfiguracoes(){

        // se tocou no botão AUMENTAR Num.pontos:
        if(distancia2pontos(pixelToqueX, pixelToqueY, coordenadasDeInicioDeAlteraNumeroDePontosIniciais.x + 11 * raioPonto, coordenadasDeInicioDeAlteraNumeroDePontosIniciais.y + 3 * raioPonto) < raioPonto * 2 && numPontosIniciais < 10){

            if(!reiniciarConfirmado && numLinhasDesenhadas > 0)
                ConfirmaReinicioDoJogo(
                        getContext().getString(R.string.alterar_pontos),
                        getContext().getString(R.string.opcao_reinicia_jogo),
                        1, -1, false, -1, -1);
            else {
                // The pre-increment updates the starting count and the current count together.
                numPontosActuais = ++numPontosIniciais;
                dimensoesLidas = false;
            }

            return;

        }


        // se tocou no botão DIMINUIR Num.pontos:
        if(distancia2pontos(pixelToqueX, pixelToqueY, coordenadasDeInicioDeAlteraNumeroDePontosIniciais.x + 3 * raioPonto, coordenadasDeInicioDeAlteraNumeroDePontosIniciais.y + 3 * raioPonto) < raioPonto * 2 && numPontosIniciais > 1){

            if(!reiniciarConfirmado && numLinhasDesenhadas > 0)
                ConfirmaReinicioDoJogo(
                        getContext().getString(R.string.alterar_pontos),
                        getContext().getString(R.string.opcao_reinicia_jogo),
                        -1, -1, false, -1 , -1);
            else {
                numPontosActuais = --numPontosIniciais;
                dimensoesLidas = false;
            }

            return;
        }


        // se tocou no botão ponteiro:
        if(areaAlteraTipoDePonteiro.contains(pixelToqueX, pixelToqueY)){
            int tipoPonteiroTemp = tipoPonteiro;
            int altPonteiroTemp = altPonteiro;

            for(int i=0; i < 3; i++){

                // Three choices are centred 8 radii apart, each 6 radii wide. With radius 10 the
                // centres are x+30, x+110 and x+190.
                int valorActualAltura = coordenadasDeTipoDePonteiro.x + raioPonto * 3 + i * 8 * raioPonto;

                if(pixelToqueX > valorActualAltura - 3 * raioPonto  &&  pixelToqueX < valorActualAltura + 3 * raioPonto){
                    // este é o novo ponteiro!
                    altPonteiroTemp = alturaPonteiro[i] * raioPonto;
                    tipoPonteiroTemp = i;
                    dimensoesLidas = false;
                }
            }

            if(jogoTerminado) reiniciarJogo();

            // SE HOUVER JOGO EM PROGRESSO, TRATAR DE MANDAR PERGUNTA SOBRE SE JOGO DEVE REINICIAR:
            if(!reiniciarConfirmado && numLinhasDesenhadas > 0)
                ConfirmaReinicioDoJogo(
                        getContext().getString(R.string.altera_ponteiro),
                        getContext().getString(R.string.opcao_reinicia_jogo),
                        0, tipoPonteiroTemp, false, -1, -1);
            else{

                altPonteiro = altPonteiroTemp;
                tipoPonteiro = tipoPonteiroTemp;
            }


            return;
        }



        // se o toque foi feito dentro da área que agrupa os botões de selecção de cor:
        if(areaAlteraCores.contains(pixelToqueX, pixelToqueY)){

            // A touch inside the colour group but outside both buttons still ends handling here
            // without a change.
            if(areaAlteraCorParaColorido.contains(pixelToqueX, pixelToqueY))		linhasColoridas = true;
            if(areaAlteraCorParaPB.contains(pixelToqueX, pixelToqueY)) 				linhasColoridas = false;

            return;
        }



        // SE O UTILZADOR QUER ALTERAR OS TIPOS DOS JOGADORES:
        // -> ou troca Humano por Android, ou Android por Humano.

        int X_seleccaoHumano = coordenadasDealteraJogadores.x + raioPonto * 21 / 2;
        // With radius 10, the human column spans x+105 to x+225 and the Android column starts at
        // x+239 (10/6 truncates to 1).
        int X_seleccaoAndroid = coordenadasDealteraJogadores.x + raioPonto * 24 - raioPonto / 6;		// Eixo X desta seleção

        int Y_primeiroJogador = coordenadasDealteraJogadores.y + raioPonto / 2;
        int Y_segundoJogador = coordenadasDealteraJogadores.y + raioPonto * 9 / 2;

        int Y_fimPrimeiroJogador = Y_segundoJogador;
        int Y_fimSegundoJogador = coordenadasDealteraJogadores.y + raioPonto * 15 / 2;	// em baixo de segundo jogador termina área de teste de toque


        int novoTipoDeJogador = -1, novoJogadorAalterar = -1;

        if(pixelToqueX > X_seleccaoHumano && pixelToqueX < X_seleccaoHumano + raioPonto * 12)
            novoTipoDeJogador = 0;

        if(pixelToqueX > X_seleccaoAndroid  &&  pixelToqueX < X_seleccaoAndroid + raioPonto * 12)
            novoTipoDeJogador = 1;

        // The bounds are strict, so a touch exactly on y+45 (radius 10) selects no player row.
        if(pixelToqueY > Y_primeiroJogador && pixelToqueY < Y_fimPrimeiroJogador)
            novoJogadorAalterar = 0;

        if(pixelToqueY > Y_segundoJogador && pixelToqueY < Y_fimSegundoJogador)
            novoJogadorAalterar = 1;


        if(novoJogadorAalterar >= 0    &&   novoTipoDeJogador >= 0){

            // Choosing the type a player already has does nothing and does not restart.
            if(tipoDeJogador[novoJogadorAalterar] == novoTipoDeJogador) return;

            if(!reiniciarConfirmado && numLinhasDesenhadas > 0)
                ConfirmaReinicioDoJogo(
                        getContext().getString(R.string.alterar_jogador),
                        getContext().getString(R.string.opcao_reinicia_jogo),
                        0, -1, false, novoTipoDeJogador, novoJogadorAalterar);
            else{

                paintLinhaPrimeiroJogador = paintLinhaJogadorAndroid;		// vai haver um Android no primeiro jogador não importa quem seja!
                tipoDeJogador[novoJogadorAalterar] = novoTipoDeJogador;

                if(novoTipoDeJogador == 1){

                    if(novoJogadorAalterar == 0){                                    // altera tipo do jogador 1
                        tipoDeJogador[1] = 0;
                        paintLinhaSegundoJogador = paintLinhaSegundoJogadorHumano;
                    }

                    if(novoJogadorAalterar == 1){                                    // altera tipo do jogador 2
                        tipoDeJogador[0] = 0;
                        paintLinhaPrimeiroJogador = paintLinhaPrimeiroJogadorHumano;
                        paintLinhaSegundoJogador = paintLinhaJogadorAndroid;
                    }

                }

            }

            // após alteração dos tipos de jogadores tem que reiniciar jogo:
            reiniciarJogo();

        }



        // SE O UTILIZADOR QUER ALTERAR A POSIÇÃO ONDE OS PONTOS INICIAIS SURGEM:
        // se o jogo não tem progresso, passa logo ao modo de posicionamento; senão espera confirmação.
        if(areaAlteraPosicaoDePontosIniciais.contains(pixelToqueX, pixelToqueY)){

            // A finished game is reset first, so numLinhasDesenhadas is 0 and no confirmation is
            // asked.
            if(jogoTerminado) reiniciarJogo();

            if(!reiniciarConfirmado && numLinhasDesenhadas > 0)
                ConfirmaReinicioDoJogo(
                        getContext().getString(R.string.alterar_posicao_pontos),
                        getContext().getString(R.string.opcao_reinicia_jogo),
                        0, -1, true, -1, -1);

            // show() returns before the user answers, so with lines drawn reiniciarConfirmado is
            // still false here. In that case mode 3 is set later by the dialog's confirm handler.
            if(reiniciarConfirmado || numLinhasDesenhadas < 1)
                modoActivo = 3;

            return;
        }

    }


    public void area_identificacaoDeAreaPorPonto(){

        novaAreaCriada = false;
        areaParaSegmentar203definida = false;
        linhasDoPerimetroParaArea203 = "";
        pontosDoPerimetroParaArea203 = "";

        // The created point is always the last one in the array. The two most recent lines meet at
        // it, so at least two lines must be drawn before this runs.
        int pontoCriado = numPontosActuais - 1;
        int linhaPartida = numLinhasDesenhadas - 2;		// primeira das duas linhas que ligam o ponto criado
        int linhaDesenhada = numLinhasDesenhadas - 1;
        int pontoPInicio = linha[linhaPartida].getPontoInicio();
        int pontoPChegada = linha[linhaDesenhada].getPontoFim();

        registaRelacaoEntrePontoELinhas(pontoCriado, 0);

        for(int i = 0; i < numPontosActuais-1; i++)
            registaRelacaoEntrePontoELinhas(i, linhaPartida);

        int areaInicial = 0;
        int areaDestePonto = areaInicial;
        String areaSelector;
        areaSelector = txtComFormat2(areaDestePonto);


        boolean pontoDentroDaArea;

        // procura, entre as áreas registadas, a área mais interior onde o ponto criado fica:
        // cada área que o contém e cuja cadeia de áreas externas inclui a área actual do ponto
        // passa a ser a área do ponto.
        for(int i = 1; i < numAreasRegistadas; i++){

            pontoDentroDaArea = verificarSePontoEstaDentroDoPerimetroDaArea(pontoCriado, i);

            if(pontoDentroDaArea){
                // This is recorded for every area whose perimeter holds the point, even when that
                // area is not the innermost one.
                area[i].adicionaPontoDentroDoPerimetroDaArea(pontoCriado);
                // The space and comma around the two digits let " 03," match only area 3 in the
                // chain, never part of another number.
                if(area[i].getCadeiaDeAreasExternas().contains(areaSelector)){

                    // o ponto sai da área onde estava considerado e passa para a área i
                    area[areaDestePonto].retirarPontoDaArea(pontoCriado);
                    ponto[pontoCriado].setArea(i);

                    areaDestePonto = i;

                    areaSelector = txtComFormat2(areaDestePonto);

                    area[i].adicionarPontoAArea(pontoCriado);
                }
            }
        }

        // redesenha a vista na thread principal quando recebe a mensagem 0
        Handler handler = new Handler(Looper.getMainLooper()){

            @Override
            public void handleMessage(Message msg) {
                if(msg.what==0){
                    invalidate();
                }
            }
        };



        // Start and end at the same point close a new area around that single point, and this is
        // handled synchronously.
        if(pontoPInicio == pontoPChegada){		// se a linha começou no mesmo ponto onde acabou de terminar

            novaAreaComPontoUnicoDePartidaChegada(pontoPInicio, pontoCriado, linhaPartida, linhaDesenhada);

            preparaJogadaSeguinte();

        } else {	// caso contrário, é forçoso que tenha dividido alguma área pré-existente!

            // Set before the worker starts. While it is true, trataToqueMenu accepts only the left
            // button, and only once terminarJogoDisponivel is set.
            mostraMensagemLongaDuracao = true;

            // a divisão da área é calculada fora da thread principal
            class MyThread extends Thread {
                public void run() {

                    // Cleared before the work starts so that an end request from an earlier
                    // calculation does not carry over.
                    terminarJogoPedido = false;
                    terminarJogoDisponivel = false;

                    novaAreaComPontosDePartidaEChegadaDiferentes(pontoPInicio, pontoCriado, linhaPartida, handler);

                    mostraMensagemLongaDuracao = false;
                    terminarJogoDisponivel = false;

                    // When the end was requested during the calculation, no next move is prepared.
                    if(!terminarJogoPedido)
                        preparaJogadaSeguinte();

                    if(!jogoTerminado)
                        tipoAlerta = -1;

                    mostraMensagemLongaDuracao = false;

                    // invalidate must run on the UI thread, so the worker only posts message 0 to
                    // the main-looper handler.
                    handler.sendEmptyMessage(0);

                    if(terminarJogoPedido){
                        terminarJogoPedido = false;
                        // Alert 8 also keeps preparaJogadaSeguinte from replacing it with the
                        // Android-move warning (6).
                        tipoAlerta = 8;

                        reiniciarJogo();
                    }
                }
            }

            MyThread thread = new MyThread();
            thread.start();
        }

    }


    public void preparaJogadaSeguinte(){

        // jogadas do Android são determinadas uma a cada final de linha.
        // Primeiro recolhe todos os pares de pontos ainda ligáveis:

        pontosLigaveis();		// antes de tentar preparar o jogo seguinte:


        int dimensao_linha_vector = 800;
        // Holds at most 800 pairs. The count of candidate pairs must stay below that, or the
        // writes at 619 fall outside the array.
        int linhasLigaveis[][] = new int[dimensao_linha_vector][2];

        String aux = "";

        int pontosLigaveis = 0;

        for(int i=0; i < numPontosActuais; i++){

            aux = ponto[i].getPontosLigaveis();

            // Each entry takes 4 characters in the txtComFormat2 layout, with the two-digit index
            // at offsets 1 and 2. For example, " 07, 12," yields 7 and then 12.
            for(int j=0; j < aux.length(); j=j+4){			// nº Pontos ligáveis a cada ponto

                int destino = Integer.parseInt(aux.substring(j+1, j+3));
                // A pair listed from both of its points is kept only once. i == destino is kept so
                // that a line from a point back to itself stays a candidate.
                if(i <= destino){
                    linhasLigaveis[pontosLigaveis][0] = i;
                    linhasLigaveis[pontosLigaveis][1] = destino;
                    pontosLigaveis++;
                }
            }
        }

        // CASO NÃO HAJA JOGADAS POSSÍVEIS ...
        //
        if(pontosLigaveis == 0){
            fimDoJogo();
            return;
        }


        // VERIFICAR DE QUEM É A PRÓXIMA JOGADA
        //
        jogadaAndroid = false;
        if(primeiroJogadorActivo){
            if(tipoDeJogador[0] != 0)	jogadaAndroid = true;
        }
        else if(tipoDeJogador[1] != 0)	jogadaAndroid = true;

        if(jogadaAndroid){

            if(avisoDeJogadaAndroid && tipoAlerta != 8)			// avisa da jogada do Android, salvo se o fim do jogo foi pedido
                tipoAlerta = 6;

            int origemJogadaSeleccionada, destinoJogadaSeleccionada;

            Random randomNumber = new Random();

            if(pontosLigaveis >= 1){
                // nextInt(n) returns 0 to n-1, and a single candidate skips the random draw.
                int randomIndexLigacao = pontosLigaveis == 1 ? 0 : randomNumber.nextInt(pontosLigaveis);

                origemJogadaSeleccionada = linhasLigaveis[randomIndexLigacao][0];
                destinoJogadaSeleccionada = linhasLigaveis[randomIndexLigacao][1];
            }
            else{
                origemJogadaSeleccionada = -1;
                destinoJogadaSeleccionada = -1;
            }

            // jogada escolhida ao acaso entre as ligações possíveis:
            pontoPartidaJogadaAndroid = origemJogadaSeleccionada;
            pontoChegadaJogadaAndroid = destinoJogadaSeleccionada;

            preparaDesenhoDaLinhaAndroid();

        }

    }

}
