package com.seldafen.onileda.AOSprouts;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;
import java.util.Random;

public class AnimationView extends View {

    // Variáveis 'static', partilhadas entre classes
    //-------------------------------------------------------------------------
    /**
     * Static, so the point count survives a new view and is shared between views.
     */
    static int numPontosIniciais = 3;                                                 //define o numero de pontos inicial
    /**
     * Starts at 3 and grows by one per created point, so it is also the next free index in ponto.
     */
    static int numPontosActuais = numPontosIniciais;								// número de pontos em jogo (aumenta cada vez que se faz uma ligação

	//tipoDeJogador //0 = jogador humano; 1 = Android
	/**
	 * Index 0 is the first player and index 1 the second. Any non-zero value shows the Android
	 * icon in onDraw. One entry per player; 0 and any other value select the human and android
	 * columns in desenhaConfiguracoes_jogadores. fimDoJogo reads index 0 for the first player and
	 * 1 for the second.
	 */
	final static int[] tipoDeJogador = new int[] {1, 0};
    private Context cnt;
    final static double pi = 3.141592653589793,
      anguloMinimoEntreLinhas = 0.41887902047863906;
    static boolean jogadaAndroid = false, dimensoesLidas = false;
	static int tipoPonteiro = 2; // 0: sem ponteiro; 1: ponteiro pequeno; 2: ponteiro grande
	/**
	 * These fields are static, so they are shared by every AnimationView instance.
	 */
	static int raioPonto,raioDeInfluenciaDoPonto;										// raio dos pontos para fazer todos os calculos dos pontos e areas; raio em pixels à volta de cada ponto que bloqueia o movimento de outro ponto
    /**
     * Shared static storage for up to 41 points, so numPontosActuais must not exceed 41. Slot 39
     * is reserved as the scratch point.
     */
    final static Ponto[] ponto = new Ponto[41];//array de pontos
    static int modoActivo;  // 0 = JOGO, 1=AJUDA, 2=CONFIGURAÇÃO, 3=POSIÇÕES INICIAIS DOS PONTOS

    /* Variáveis públicas - constantes */
	public static final Paint paintCinzento = new Paint();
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
	public static Paint paintLinhaPrimeiroJogador = new Paint();
	public static Paint paintLinhaSegundoJogador = new Paint();
	public static final Paint paintLinhaPrimeiroJogadorHumano= new Paint();    // red
	public static final Paint paintLinhaSegundoJogadorHumano= new Paint();    // blue
	public static final Paint paintLinhaJogadorAndroid= new Paint();    // green
    // Fundo
    //-------------------------------------------------------------------------
	public static final Paint paintCorFundo = new Paint();
	public static final Paint paintWhi = new Paint();    // white
	public static final Paint paintYe = new Paint();// yellow;
	public static final Paint paintRed = new Paint();                           //propriedades para o relógio de mensagens
	
    /**
     * Variáveis que interessam a todos os jogos
     */
	private int largEcr;                                                        //passagem da largura do ecrã para utilização em todos os alertas e mensagens
	private int altEcr;                                                         //passagem da altura do ecrã para utilização em todos os alertas e mensagens
	private int altMenu;                                                        //altura da zona dos botões do menu
    int inicioYDeDesligarAlertaDeJogadaAndroid, fimYDeDesligarAlertaDeJogadaAndroid;// distancia desde o fim do ecrã até ao sitio aonde uma jogada pode desligar o aviso de jogada do jogador android
	private int dimensaoMinimaSegmento;//este valor será raioPonto
    int pixelToqueX, pixelToqueY, contador, segmentoDePartidaX,                   //contador que faz rodar o ponteiro do relógio de mensagens
		segmentoDePartidaY, segmentoDeChegadaX, segmentoDeChegadaY;

	double decliveDePartidaDaJogadaAndroid,decliveDeChegadaDaJogadaAndroid;
    // pontoDePartidaEmValidacao: para definir um estado de controlo no início do traçado das linhas
    // terminarJogoDisponivel: permite tocar no menu enquanto a mensagem longa é mostrada
    // mostraMensagemLongaDuracao: UTILIZADA PARA MOSTRAR MENSAGEM DURANTE MUITO TEMPO; variável que efectivamente liga o cronómetro de execução longa
    // novaAreaCriada: se houve criação de nova área
    boolean pontoDePartidaEmValidacao=true, terminarJogoDisponivel=false, terminarJogoPedido=false,
		mostraMensagemLongaDuracao=false, areaParaSegmentar=false, areaParaSegmentar203definida=false, novaAreaCriada=false;

    long tempoInicio = System.currentTimeMillis();

	String linhasDoPerimetroParaArea203="", pontosDoPerimetroParaArea203="";

	int espacoDisponivelMensagem;                                               //largura disponível para cada linha de texto
	
	public AnimationView(Context cnt_) {
        super(cnt_);
        initMyView();
        cnt = cnt_;
    }
    public AnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMyView();
        cnt = context;
    }
    public AnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMyView();
        cnt = context;
    }
	
    private void initMyView() {
		defineCoresDosPaints();
    	// The counts 25 and 58 must match the sizes of area and linha declared below.
    	for (int i = 0; i < 25; ++i) area[i] = new Area();
    	// The positions string is static, so it is built only while still empty and then kept for
    	// every later view. That is 200 slots of 12 characters, 2400 in all, each starting with
    	// "x" to mark it free.
    	if (posicoesDosPontosIniciais.length()==0) {StringBuilder sb = new StringBuilder();for (int i = 0; i < 200; ++i) sb.append("x-----------");posicoesDosPontosIniciais = sb.toString();}//String com 200 posicoes livres
    	for (int i = 0; i < 40; i++) ponto[i] = new Ponto();
    	for(int i=0; i<58; i++) linha[i] = new Linha();
	}
    
    private void refreshDimensions(Canvas canvas) {
		largEcr = canvas.getWidth();
		altEcr = canvas.getHeight();
		// The game is reset before the layout is recomputed, so the points are placed on a fresh
		// board.
		reiniciarJogo();
		refreshDimensions();//acerta as dimensões dos vários elementos em função das dimensões do ecrã
	}
	
	private void refreshDimensions(){

		dimensoesLidas = true;
		altMenu = altEcr*5/40;
        // Integer division: a width of 1080 gives raioPonto 27. Most sizes below are multiples of
        // this unit.
        raioPonto = largEcr/40;
        // tipoPonteiro must be 0, 1 or 2 to index alturaPonteiro. Type 2 with raioPonto 27 gives
        // 162 pixels.
        altPonteiro = alturaPonteiro[tipoPonteiro]*raioPonto;//A altura do ponteiro, em unidades de raioPonto, depende do tipo de ponteiro
		// This value replaces the one set just above. With raioPonto 27 it is 135 pixels.
		altMenu = raioPonto*5;//A altura da zona dos menus corresponde a 5 unidades de medida de raios de pontos
		// Vertical space left for the points, for example 1920-135-162=1623.
		int altInterior = altEcr - altMenu - altPonteiro;
		area[0].reiniciaArea();
		// Only the first numPontosIniciais points are reset; setNovoPonto below places them.
		for(int i=0; i< numPontosIniciais; i++) {ponto[i].reiniciaPonto();}
		//coordenadas decimais dos pontos iniciais, primeiro por x depois por y
		float [][][] pontoPosicao = new float[][][] {
			{//1 ponto
				{0.5f, 0.5f}//x, y
				,{0, 0},{0, 0},{0, 0},{0, 0},{0, 0},{0, 0},{0, 0},{0, 0},{0, 0}
			}
			,{//2 pontos
				{0.666666666666666666666f, 0.333333333333333333333f},
				{0.333333333333333333333f, 0.666666666666666666666f},
				{0, 0},{0, 0},{0, 0},{0, 0},{0, 0},{0, 0},{0, 0},{0, 0}
			}
			,{//3 pontos
				{0.75f, 0.25f},
				{0.5f, 0.5f},
				{0.25f, 0.75f},
				{0, 0},{0, 0},{0, 0},{0, 0},{0, 0},{0, 0},{0, 0}
			}
			,{//4 pontos
				{0.333333333333333333333f, 0.333333333333333333333f},
				{0.666666666666666666666f, 0.333333333333333333333f},
				{0.333333333333333333333f, 0.666666666666666666666f},
				{0.666666666666666666666f, 0.666666666666666666666f},
				{0, 0},{0, 0},{0, 0},{0, 0},{0, 0},{0, 0}
			}
			,{//5 pontos
				{0.25f, 0.25f},
				{0.75f, 0.25f},
				{0.5f, 0.5f},
				{0.25f, 0.75f},
				{0.75f, 0.75f},
				{0, 0},{0, 0},{0, 0},{0, 0},{0, 0}
			}
			,{//6 pontos
				{0.333333333333333333333f, 0.25f},
				{0.666666666666666666666f, 0.25f},
				{0.333333333333333333333f, 0.5f},
				{0.666666666666666666666f, 0.5f},
				{0.333333333333333333333f, 0.75f},
				{0.666666666666666666666f, 0.75f},
				{0, 0},{0, 0},{0, 0},{0, 0}
			}
			,{//7 pontos
				{0.5f, 0.166666666666666666666f},
				{0.25f, 0.333333333333333333333f},
				{0.75f, 0.333333333333333333333f},
				{0.5f, 0.5f},
				{0.25f, 0.666666666666666666666f},
				{0.75f, 0.666666666666666666666f},
				{0.5f, 0.833333333333333333333f},
				{0, 0},{0, 0},{0, 0}
			}
			,{//8 pontos
				{0.25f, 0.25f},
				{0.5f, 0.25f},
				{0.75f, 0.25f},
				{0.333333333333333333333f, 0.5f},
				{0.666666666666666666666f, 0.5f},
				{0.25f, 0.75f},
				{0.5f, 0.75f},
				{0.75f, 0.75f},
				{0, 0},{0, 0}
			}
			,{//9 pontos
				{0.25f, 0.25f},
				{0.5f, 0.25f},
				{0.75f, 0.25f},
				{0.25f, 0.5f},
				{0.5f, 0.5f},
				{0.75f, 0.5f},
				{0.25f, 0.75f},
				{0.5f, 0.75f},
				{0.75f, 0.75f},
				{0, 0}
			}
			,{//10 pontos
				{0.25f, 0.2f},
				{0.5f, 0.2f},
				{0.75f, 0.2f},
				{0.333333333333333333333f, 0.4f},
				{0.666666666666666666666f, 0.4f},
				{0.333333333333333333333f, 0.6f},
				{0.666666666666666666666f, 0.6f},
				{0.25f, 0.8f},
				{0.5f, 0.8f},
				{0.75f, 0.8f}
			}
		};
		//posicoes dos pontos iniciais usadas quando o ecrã é mais largo que alto
		float [][][] pontoPosicaoAlternativa = new float[][][] {
			{//1 ponto
				{0.5f, 0.5f}//x, y
				,{0, 0},{0, 0},{0, 0},{0, 0},{0, 0},{0, 0},{0, 0},{0, 0},{0, 0}
			}
			,{//2 pontos
				{0.666666666666666666666f, 0.333333333333333333333f},
				{0.333333333333333333333f, 0.666666666666666666666f},
				{0, 0},{0, 0},{0, 0},{0, 0},{0, 0},{0, 0},{0, 0},{0, 0}
			}
			,{//3 pontos
				{0.75f, 0.25f},
				{0.5f, 0.5f},
				{0.25f, 0.75f},
				{0, 0},{0, 0},{0, 0},{0, 0},{0, 0},{0, 0},{0, 0}
			}
			,{//4 pontos
				{0.333333333333333333333f, 0.333333333333333333333f},
				{0.666666666666666666666f, 0.333333333333333333333f},
				{0.333333333333333333333f, 0.666666666666666666666f},
				{0.666666666666666666666f, 0.666666666666666666666f},
				{0, 0},{0, 0},{0, 0},{0, 0},{0, 0},{0, 0}
			}
			,{//5 pontos
				{0.25f, 0.25f},
				{0.75f, 0.25f},
				{0.5f, 0.5f},
				{0.25f, 0.75f},
				{0.75f, 0.75f},
				{0, 0},{0, 0},{0, 0},{0, 0},{0, 0}
			}
			,{//6 pontos
				{0.333333333333333333333f, 0.25f},
				{0.666666666666666666666f, 0.25f},
				{0.333333333333333333333f, 0.5f},
				{0.666666666666666666666f, 0.5f},
				{0.333333333333333333333f, 0.75f},
				{0.666666666666666666666f, 0.75f},
				{0, 0},{0, 0},{0, 0},{0, 0}
			}
			,{//7 pontos
				{0.5f, 0.166666666666666666666f},
				{0.25f, 0.333333333333333333333f},
				{0.75f, 0.333333333333333333333f},
				{0.5f, 0.5f},
				{0.25f, 0.666666666666666666666f},
				{0.75f, 0.666666666666666666666f},
				{0.5f, 0.833333333333333333333f},
				{0, 0},{0, 0},{0, 0}
			}
			,{//8 pontos
				{0.25f, 0.25f},
				{0.5f, 0.25f},
				{0.75f, 0.25f},
				{0.333333333333333333333f, 0.5f},
				{0.666666666666666666666f, 0.5f},
				{0.25f, 0.75f},
				{0.5f, 0.75f},
				{0.75f, 0.75f},
				{0, 0},{0, 0}
			}
			,{//9 pontos
				{0.25f, 0.25f},
				{0.5f, 0.25f},
				{0.75f, 0.25f},
				{0.25f, 0.5f},
				{0.5f, 0.5f},
				{0.75f, 0.5f},
				{0.25f, 0.75f},
				{0.5f, 0.75f},
				{0.75f, 0.75f},
				{0, 0}
			}
			,{//10 pontos
				{0.25f, 0.2f},
				{0.5f, 0.2f},
				{0.75f, 0.2f},
				{0.333333333333333333333f, 0.4f},
				{0.666666666666666666666f, 0.4f},
				{0.333333333333333333333f, 0.6f},
				{0.666666666666666666666f, 0.6f},
				{0.25f, 0.8f},
				{0.5f, 0.8f},
				{0.75f, 0.8f}
			}
		};
		// A width greater than the height selects the alternative table.
		if (largEcr > altEcr) {
			pontoPosicao = pontoPosicaoAlternativa;
		}
		//cada ponto ocupa 12 caracteres (6 para x e 6 para y); cada número de pontos iniciais tem um bloco de 120 caracteres
		int indice = 120 * (numPontosIniciais - 1);
		if (posicoesDosPontosIniciais.startsWith("x",indice)) {
			for(int i = 0 ; i < numPontosIniciais ; ++i) {
				// x spans the full width; y spans only the space between the menu and the pointer
				// zone. With a 1080x1920 screen, pointer type 2 and 3 points, the first point is
				// x=810 and y=(int)(0.25*1623+135)=540.
				int x = (int) (pontoPosicao[numPontosIniciais - 1][i][0] * largEcr);
				int y = (int) (pontoPosicao[numPontosIniciais - 1][i][1] * altInterior + altMenu);
				// Replaces the 12-character slot with x then y, each zero-padded to 6 digits, for
				// example x=810, y=540 gives "000810000540". Coordinates must stay within
				// 0..999999 or the slot length shifts.
				posicoesDosPontosIniciais = posicoesDosPontosIniciais.substring(0,indice) + formato6digitos.format(x) + formato6digitos.format(y) + posicoesDosPontosIniciais.substring(indice + 12);
				indice += 12;
			}
		}
		// Reads back the block, as computed above or dropped in the positions mode, so point i
		// gets the i-th stored position.
		int num = 0;
		indice = 120 * (numPontosIniciais - 1);
		for(int i = 0; i < numPontosIniciais; ++i) {
			String p = posicoesDosPontosIniciais.substring(indice, indice + 12);//a cada ponto são gastos 12 caracteres
			int px = Integer.parseInt(p.substring(0, 6));//posicao x do ponto
			int py = Integer.parseInt(p.substring(7));//posicao y do ponto
			ponto[num].setNovoPonto(px, py, raioPonto, paintPontoActivo);
			indice = indice + 12;
			// Every initial point joins area 0, both as a member and as a point on its perimeter.
			area[0].adicionarPontoAArea(num);//usada na inicialização
			area[0].adicionaPontoDentroDoPerimetroDaArea(num);
			num++;
		}//fim do for

		// One and a half point radii, for example 27 gives 40.
		raioDeInfluenciaDoPonto = raioPonto*3/2;
        // Width minus 6 radii, for example 1080-162=918.
        espacoDisponivelMensagem = largEcr-6*raioPonto;

        // Each player's line paint follows that player's type, so a change to tipoDeJogador takes
        // effect only on the next call.
        if(tipoDeJogador[0]==0) {paintLinhaPrimeiroJogador = paintLinhaPrimeiroJogadorHumano;} else {paintLinhaPrimeiroJogador = paintLinhaJogadorAndroid;}
        if(tipoDeJogador[1]==0) {paintLinhaSegundoJogador = paintLinhaSegundoJogadorHumano;} else {paintLinhaSegundoJogador = paintLinhaJogadorAndroid;}

		// Right edge minus 4, 9 and 14 radii, for example 972, 837 and 702 on a 1080-wide screen.
		menuPosicaoDireita = largEcr - raioPonto * 4;
		menuPosicaoCentro = largEcr - raioPonto * 9;
		menuPosicaoEsquerda = largEcr - raioPonto * 14;
        // The option boxes are 22 by 8 radii. Here that is from (54,216) to (648,432).
        coordenadasDeInicioDeAlteraNumeroDePontosIniciais.set(largEcr/2-raioPonto*18, altMenu+raioPonto*3);
		areaAlteraNumeroDePontosIniciais.set(coordenadasDeInicioDeAlteraNumeroDePontosIniciais.x, coordenadasDeInicioDeAlteraNumeroDePontosIniciais.y, coordenadasDeInicioDeAlteraNumeroDePontosIniciais.x+raioPonto*22, coordenadasDeInicioDeAlteraNumeroDePontosIniciais.y+raioPonto*8);
        coordenadasDeTipoDePonteiro.set(largEcr/2-raioPonto*18, altMenu+raioPonto*13);
		areaAlteraTipoDePonteiro.set(coordenadasDeTipoDePonteiro.x, coordenadasDeTipoDePonteiro.y, coordenadasDeTipoDePonteiro.x+raioPonto*22, coordenadasDeTipoDePonteiro.y+raioPonto*8);
        coordenadasDeAlteraCores.set(largEcr/2-raioPonto*2, altMenu+raioPonto*3);
		areaAlteraCores.set(coordenadasDeAlteraCores.x, coordenadasDeAlteraCores.y, coordenadasDeAlteraCores.x+raioPonto*22, coordenadasDeAlteraCores.y+raioPonto*8);
		// The colour box is split into two halves of 11 radii each: coloured on the left, black
		// and white on the right.
		areaAlteraCorParaColorido.set(coordenadasDeAlteraCores.x, coordenadasDeAlteraCores.y, coordenadasDeAlteraCores.x + raioPonto * 11, coordenadasDeAlteraCores.y + raioPonto * 8);
		areaAlteraCorParaPB.set(coordenadasDeAlteraCores.x + raioPonto * 11, coordenadasDeAlteraCores.y, coordenadasDeAlteraCores.x + raioPonto * 22, coordenadasDeAlteraCores.y + raioPonto * 8);
		coordenadasDealteraJogadores.set(largEcr/2-raioPonto*18, altMenu+raioPonto*25);
        coordenadasDeAlteraPosicaoDePontosIniciais.set(largEcr/2+raioPonto*8, altMenu+raioPonto*15);
		areaAlteraPosicaoDePontosIniciais.set(coordenadasDeAlteraPosicaoDePontosIniciais.x, coordenadasDeAlteraPosicaoDePontosIniciais.y, coordenadasDeAlteraPosicaoDePontosIniciais.x + raioPonto * 10, coordenadasDeAlteraPosicaoDePontosIniciais.y + raioPonto * 6);
        dimensaoMinimaSegmento=raioPonto;
        // A new game starts with only the initial points.
        numPontosActuais=numPontosIniciais;
        // If the first player is Android, its move is prepared only after all points are placed.
        if (tipoDeJogador[0]==1){preparaJogadaSeguinte();}
		// Runs last, after raioPonto and the other sizes are set.
		defineEstilosDosPaints();
	}//fim do método refreshDimensions()

    // Ponteiro
    //-------------------------------------------------------------------------
	/**
	 * Per pointer type, these are multiples of raioPonto, indexed by tipoPonteiro, so tipoPonteiro
	 * must stay within 0..2.
	 */
	final int [] alturaPonteiro = {0,3,6};//numero de unidades de medida de raios de pontos (raioPonto); esses valores corresponderão à altura da área do ponteiro
	/**
	 * Placeholder until refreshDimensions sets altPonteiro to alturaPonteiro[tipoPonteiro] times
	 * raioPonto.
	 */
	int altPonteiro = 3;//este valor será recalculado em refreshDimensions
	
	final Rect areaAlteraPosicaoDePontosIniciais = new Rect(0, 0, 0, 0);
	final Point coordenadasDeAlteraPosicaoDePontosIniciais = new Point(0, 0);
	final Point coordenadasDealteraJogadores = new Point(0, 0);
	final Rect areaAlteraCores = new Rect(0, 0, 0, 0);
	final Point coordenadasDeAlteraCores = new Point(0, 0);
	final Rect areaAlteraCorParaColorido = new Rect(0, 0, 0, 0);
	final Rect areaAlteraCorParaPB = new Rect(0, 0, 0, 0);
	final Rect areaAlteraTipoDePonteiro = new Rect(0, 0, 0, 0);
	final Point coordenadasDeTipoDePonteiro = new Point(0, 0);
	final Rect areaAlteraNumeroDePontosIniciais = new Rect(0, 0, 0, 0);
	final Point coordenadasDeInicioDeAlteraNumeroDePontosIniciais = new Point(0, 0);
    
    static String posicoesDosPontosIniciais="";                                       //string com as posições dos pontos no início do jogo (12 dígitos por ponto: 6 para X e 6 para Y)

    /* Variáveis de jogo */
    /**
     * A value of 1000000 or more yields more than 6 characters.
     */
    final DecimalFormat formato6digitos = new DecimalFormat("000000");//Devolve sempre uma string com 6 caracteres (pondo um 0 à esquerda, se necessário)
	final DecimalFormat formato2digitos = new DecimalFormat("00");

	private int numLinhasDesenhadas = 0;                                          //conta o número de linhas traçadas até ao momento
	/**
	 * Holds up to 58 drawn lines, so numLinhasDesenhadas must not exceed 58. Each created point
	 * adds two entries here, so linha fills twice as fast as ponto.
	 */
	final Linha[] linha = new Linha[58];//array de linhas
	final Area[] area = new Area[25];//array de areas
	/**
	 * Area 0 encloses all the others, so counting starts at 1.
	 */
	int numAreasRegistadas=1;//a área 0 é a que engloba todas as outras; é o ponto de partida da procura de áreas
	final Area areaParaTestes = new Area();
	final Linha linhaEmProgresso = new Linha();                                 //variável a usar para desenhar linha enquanto esta é feita; se num_vertices>0 é porque existe uma linha em progresso
	boolean movimentoDeColocacaoDePontoValido=true;                           //confirmação ou rejeição do movimento de um ponto
	//pontoDeBloqueioDeMovimento controla o ponto em que um movimento é bloqueado quando colocado sobre outro
	int pontoDeBloqueioDeMovimento=-1, menuPosicaoEsquerda=0, menuPosicaoCentro=0, menuPosicaoDireita=0;
	boolean avisoDeJogadaAndroid = true;                                        //liga o aviso de jogada do Android
	boolean linhasColoridas = true;                                             //definir sistema de chamadas de cores a fazer
	boolean primeiroJogadorActivo = true; //assume valor false quando corresponde ao segundo jogador
	/**
	 * -1 means no Android move is selected.
	 */
	private int pontoPartidaJogadaAndroid = -1;
	private int pontoChegadaJogadaAndroid = -1;
	private boolean desenhaPonteiro=false;                                    //desenhar o ponteiro no ecrã
	private int pontoAlertaX=0;   //Atributos ligados ao "pop-up"
    private int pontoAlertaY=0;
    /**
     * tipoAlerta -1 means no alert.
     */
    private int tipoAlerta=-1;//tipo de alerta a desenhar: 0-intercertou 1 -tocou noutra linha 2-mais de duas ligaçoes num ponto 3-toque de um ponto dentro da margem de outro 4-linha muito perto de um ponto durante a jogada
	private boolean tracadoDeLinhaADecorrer=false;
	/**
	 * -1 means no point is set.
	 */
	private int pontoPartida=-1;
	private int pontoChegada=-1;
	private final Paint paintTextoAjuda = new Paint();
	private final Paint paintBarraDeOpcoes = new Paint();
	private final Paint paintYe2 = new Paint();
	private final Paint paintSegmentosDaJogadaAndroid = new Paint();
	private final Paint paintGre = new Paint();

	/**
	 * Filled while fields initialise, after super() has run, so getContext() already returns the
	 * context passed to every constructor.
	 */
	final String[] alertas = new String[]{getContext().getString(R.string.alerta0), getContext().getString(R.string.alerta1), getContext().getString(R.string.alerta2), getContext().getString(R.string.alerta3), getContext().getString(R.string.alerta4), getContext().getString(R.string.alerta5), getContext().getString(R.string.alerta6), getContext().getString(R.string.canceleOJogo), getContext().getString(R.string.useMenosPontos)};

	String ultimoTextoDaMensagem="";                                          //último texto de fim de jogo desenhado
	boolean reiniciarConfirmado=false, jogoTerminado=false;


    public void defineCoresDosPaints() {
        paintCinzento.setColor(Color.parseColor("#888888"));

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
                    Drawable iconeJogador = ContextCompat.getDrawable(cnt, R.drawable.android);
                    if (primeiroJogadorActivo) {
                        if (tipoDeJogador[0] == 0) {
                            iconeJogador = ContextCompat.getDrawable(cnt, R.drawable.jog1);
                        }
                    } else {
                        if (tipoDeJogador[1] == 0) {
                            iconeJogador = ContextCompat.getDrawable(cnt, R.drawable.jog2);
                        }
                    }
                    // Same centre as the white circle in desenhaTabuleiro, but the radius uses
                    // integer division. For raioPonto 5 the icon half-size is 7, while the circle
                    // radius is 7.5.
                    desenhaBitmap(canvas, 2 * raioPonto, altMenu / 2, 3 * raioPonto / 2, iconeJogador);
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
            int larguraFaixa = 4 * raioPonto;
            canvas.drawRect(0, altMenu, larguraFaixa, altEcr, paintCinzento);
            // Faixa da direita
            canvas.drawRect(largEcr - larguraFaixa, altMenu, largEcr, altEcr, paintCinzento);
            // Faixa de cima
            canvas.drawRect(0, altMenu, largEcr, altMenu + larguraFaixa, paintCinzento);
            // Faixa de baixo
            canvas.drawRect(0, altEcr - altPonteiro - larguraFaixa, largEcr, altEcr, paintCinzento);
            // The baseline sits raioPonto inside the top band.
            canvas.drawText(getContext().getString(R.string.posicoes_iniciais_pontos), larguraFaixa - raioPonto, altMenu + larguraFaixa - raioPonto, paintWhi);
        }
    }

    private void desenhaOpcoes(Canvas canvas) {
        // Ícones da barra de menu
        Drawable icone;
        switch (modoActivo) {
            case 0: // jogo
                // && binds tighter than ||, so this reads (!mostraMensagemLongaDuracao &&
                // numLinhasDesenhadas > 0) || terminarJogoDisponivel. The restart icon shows once
                // a line exists, or whenever ending is available, even during a long message.
                if (!mostraMensagemLongaDuracao && numLinhasDesenhadas > 0 || terminarJogoDisponivel) {
                    icone = ContextCompat.getDrawable(cnt, R.drawable.reiniciar);
                    if (ultimoTextoDaMensagem.length() > 0)
                        canvas.drawCircle(menuPosicaoEsquerda, 5 * raioPonto / 2, 4 * raioPonto / 2, paintRed);
                    desenhaBitmap(canvas, menuPosicaoEsquerda, 5 * raioPonto / 2, 2 * raioPonto, icone);
                }
                if (!mostraMensagemLongaDuracao) {
                    icone = ContextCompat.getDrawable(cnt, R.drawable.configurar);
                    desenhaBitmap(canvas, menuPosicaoCentro, 5 * raioPonto / 2, 2 * raioPonto, icone);
                    icone = ContextCompat.getDrawable(cnt, R.drawable.ajuda);
                    desenhaBitmap(canvas, menuPosicaoDireita, 5 * raioPonto / 2, 2 * raioPonto, icone);
                }
                break;

            case 1: // ajuda
                icone = ContextCompat.getDrawable(cnt, R.drawable.configurar);
                desenhaBitmap(canvas, menuPosicaoCentro, 5 * raioPonto / 2, 2 * raioPonto, icone);
                icone = ContextCompat.getDrawable(cnt, R.drawable.voltar_ao_jogo);
                desenhaBitmap(canvas, menuPosicaoDireita, 5 * raioPonto / 2, 2 * raioPonto, icone);
                break;

            // Covers mode 2, mode 3 and any other value of modoActivo.
            default:  // configurações e restantes modos
                icone = ContextCompat.getDrawable(cnt, R.drawable.ajuda);
                desenhaBitmap(canvas, menuPosicaoCentro, 5 * raioPonto / 2, 2 * raioPonto, icone);

                icone = ContextCompat.getDrawable(cnt, R.drawable.voltar_ao_jogo);
                desenhaBitmap(canvas, menuPosicaoDireita, 5 * raioPonto / 2, 2 * raioPonto, icone);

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
        canvas.drawRect(0, altMenu, largEcr, altEcr, paintCinzento);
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
        int aberturaPonteiro = 0;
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
            aberturaPonteiro = altPonteiroPros * raioPonto * 2 / 10;
            canvas.drawCircle(tP, yy + raioPonto * 2, raioPonto / 3.0f, paintPonteiroCirculo);
            canvas.drawLine(tP, yy + raioPonto * 2, tP, yy + 2 * raioPonto + altPonteiroPros * raioPonto, paintPonteiro);
            canvas.drawLine(tP, yy + 2 * raioPonto, tP - aberturaPonteiro, yy + 2 * raioPonto + altPonteiroPros * raioPonto / 3.0f, paintPonteiro);
            canvas.drawLine(tP, yy + 2 * raioPonto, tP + aberturaPonteiro, yy + 2 * raioPonto + altPonteiroPros * raioPonto / 3.0f, paintPonteiro);
        }
    }

    private void desenhaConfiguracoes_jogadores(Canvas canvas){

        int x0=coordenadasDealteraJogadores.x,
                y0=coordenadasDealteraJogadores.y;

        canvas.drawText(getContext().getString(R.string.jogadores),x0,y0-raioPonto,paintTextoAlerta);
        canvas.drawRect(x0,y0,x0+raioPonto*36,y0+raioPonto*8,paintConfiguracoesRectangulo);
        canvas.drawText(getContext().getString(R.string.jogador1),x0+raioPonto/3F,y0+(raioPonto*17)/6F,paintTextoAlerta);
        canvas.drawText(getContext().getString(R.string.humano),x0+raioPonto*14,y0+(raioPonto*17)/6F,paintTextoAlerta);
        canvas.drawText(getContext().getString(R.string.android),x0+raioPonto*28,y0+(raioPonto*17)/6F,paintTextoAlerta);
        desenhaBitmap(canvas,x0+raioPonto*12,y0+(raioPonto*11)/6,(raioPonto*3)/2,ContextCompat.getDrawable(cnt, R.drawable.jog1));
        desenhaBitmap(canvas,-raioPonto*2/3 + x0+raioPonto*26,y0+(raioPonto*11)/6,((raioPonto*3)/2)-(raioPonto/5),ContextCompat.getDrawable(cnt, R.drawable.android));
        canvas.drawText(getContext().getString(R.string.jogador2),x0+raioPonto/3F,y0+(raioPonto*41)/6F,paintTextoAlerta);
        canvas.drawText(getContext().getString(R.string.humano),x0+raioPonto*14,y0+(raioPonto*41)/6F,paintTextoAlerta);
        canvas.drawText(getContext().getString(R.string.android),x0+raioPonto*28,y0+(raioPonto*41)/6F,paintTextoAlerta);
        desenhaBitmap(canvas,-raioPonto*2/3 + x0+raioPonto*26,y0+(raioPonto*36)/6,((raioPonto*3)/2)-(raioPonto/5),ContextCompat.getDrawable(cnt, R.drawable.android));
        desenhaBitmap(canvas,x0+raioPonto*12,y0+(raioPonto*36)/6,(raioPonto*3)/2,ContextCompat.getDrawable(cnt, R.drawable.jog2));

        // A value of 0 highlights the human column; any other value highlights the android column.
        if (tipoDeJogador[0]==0){
            canvas.drawRect(x0+(raioPonto*21)/2F,y0+raioPonto/2F,x0+(raioPonto*27)/2F,y0+(raioPonto*7)/2F,paintYe2);

        }else {
            canvas.drawRect(x0+raioPonto*24-raioPonto/6F,y0+raioPonto/2F,
                    x0+raioPonto*27+raioPonto/2F-(raioPonto*2)/3F,y0+(raioPonto*7)/2F,paintYe2);
        }
        if (tipoDeJogador[1]==0){
            canvas.drawRect(x0+(int)((raioPonto*21)/2F),y0+(raioPonto*9)/2F,x0+(raioPonto*27)/2F,y0+(raioPonto*15)/2F,paintYe2);

        }else {
            canvas.drawRect(x0+raioPonto*24-raioPonto/6F,y0+(raioPonto*9)/2,
                    x0+raioPonto*27-raioPonto/6,y0+(raioPonto*15)/2,paintYe2);
        }
    }


    private void desenhaConfiguracoes_posicoesDosPontosIniciais(Canvas canvas){

        int x0=coordenadasDeAlteraPosicaoDePontosIniciais.x,
                y0=coordenadasDeAlteraPosicaoDePontosIniciais.y;

        canvas.drawText(getContext().getString(R.string.posicao_pontos1),x0,y0-3*raioPonto,paintWhi);
        canvas.drawText(getContext().getString(R.string.posicao_pontos2),x0,y0-raioPonto,paintWhi);
        desenhaMiniTabuleiro(canvas,x0,y0,0);
    }

    private void desenhaConfiguracoes_cores(Canvas canvas){

        int x0=coordenadasDeAlteraCores.x,
                y0=coordenadasDeAlteraCores.y;

        canvas.drawText(getContext().getString(R.string.cores),x0,y0-raioPonto,paintWhi);

        desenhaMiniTabuleiro(canvas,x0,y0,1);
        // The yellow frame marks the chosen option: the coloured board when linhasColoridas is
        // true, the black one otherwise.
        if (linhasColoridas) {
            canvas.drawRect(x0+raioPonto/2,y0+raioPonto/2,
                    x0+raioPonto*9+raioPonto/2,y0+raioPonto*6-raioPonto/2,paintYe);
        }

        // The second mini board is placed from the screen width, so largEcr must be set before
        // drawing. For example, largEcr 1080 and raioPonto 20 give x0 = 540 - 40 + 200 = 700.
        x0=largEcr/2-raioPonto*2+raioPonto*10;
        desenhaMiniTabuleiro(canvas,x0,y0,2);
        if (!linhasColoridas) {
            canvas.drawRect(x0+raioPonto/2,y0+raioPonto/2,
                    x0+raioPonto*9+raioPonto/2,y0+raioPonto*6-raioPonto/2,paintYe);
        }
    }

    public void desenhaMiniTabuleiro(Canvas canvas,int x0,int y0,int cores){
        // For example, a raioPonto of 20 gives mini-board dots of radius 6.
        int raioPonteiro =raioPonto*3/10;
        canvas.drawRect(x0,y0,x0+raioPonto*10,y0+raioPonto*6,paintConfiguracoesRectangulo);
        canvas.drawRect(x0+raioPonto,y0+raioPonto,x0+raioPonto*9,y0+raioPonto*5,paintCorFundo);
        canvas.drawCircle(x0+raioPonto+raioPonto*3,y0+raioPonto*2,raioPonteiro,paintWhi);
        canvas.drawCircle(x0+raioPonto+raioPonto*6,y0+raioPonto*3,raioPonteiro,paintWhi);
        canvas.drawCircle(x0+raioPonto+raioPonto*7,y0+raioPonto*4,raioPonteiro,paintWhi);
        canvas.drawCircle(x0+raioPonto+raioPonto*2,y0+raioPonto*3,raioPonteiro,paintWhi);
        canvas.drawCircle(x0+raioPonto+raioPonto   ,y0+raioPonto*2,raioPonteiro,paintWhi);

        // With cores 0 only the five base points are drawn. Values 1 and 2 add two more points and
        // two joined paths, in red and blue for 1 and black for 2.
        if (cores>0){
            Paint pp1 = new Paint();
            Paint pp2 = new Paint();
            // The +1 keeps the lines at least 1 px wide when raioPonto is under 5.
            pp1.setStrokeWidth(raioPonto/5+1);
            pp2.setStrokeWidth(raioPonto/5+1);
            if (cores==1){
                pp1.setColor(Color.RED);
                pp2.setColor(Color.BLUE);
            }else{
                pp1.setColor(Color.BLACK);
                pp2.setColor(Color.BLACK);
            }


            canvas.drawCircle(x0+raioPonto+raioPonto*9/2,y0+raioPonto*2,raioPonteiro,paintWhi);
            canvas.drawLine(x0+raioPonto+raioPonto*3,y0+raioPonto*2,x0+raioPonto+raioPonto*9/2,y0+raioPonto*2,pp1);
            canvas.drawLine(x0+raioPonto+raioPonto*9/2,y0+raioPonto*2,x0+raioPonto+raioPonto*6,y0+raioPonto*3,pp1);

            canvas.drawCircle(x0+raioPonto+raioPonto*4,y0+raioPonto*4,raioPonteiro,paintWhi);
            canvas.drawLine(x0+raioPonto+raioPonto*6,y0+raioPonto*3,x0+raioPonto+raioPonto*4,y0+raioPonto*4,pp2);
            canvas.drawLine(x0+raioPonto+raioPonto*4,y0+raioPonto*4,x0+raioPonto+raioPonto*2,y0+raioPonto*3,pp2);
        }
    }

    /**
     * The drawable fills a square of side 2*raio centred on (x, y).
     */
    public void desenhaBitmap(Canvas canvas,int x, int y, int raio, Drawable drawable) {

        drawable.setBounds(x-raio,y-raio,x+raio,y+raio);
        drawable.draw(canvas);

    }

    private void desenhaPontos(Canvas canvas) {

        // Only the first numPontosActuais entries are drawn. These must be non-null, and the count
        // can never exceed the array size of 41.
        for (int i=0;i<numPontosActuais;i++)
            canvas.drawCircle(ponto[i].getCentroX(), ponto[i].getCentroY(), ponto[i].getRaio(),ponto[i].getCorPonto());

        // While this holds, both android move indices must be valid entries of ponto; their
        // initial -1 would throw here.
        if (jogadaAndroid && !jogoTerminado && modoActivo==0) {

            canvas.drawCircle(ponto[pontoPartidaJogadaAndroid].getCentroX(),
                    ponto[pontoPartidaJogadaAndroid].getCentroY(), raioPonto, paintPontosDaJogadaAndroid);

            canvas.drawCircle(ponto[pontoChegadaJogadaAndroid].getCentroX(),
                    ponto[pontoChegadaJogadaAndroid].getCentroY(), raioPonto, paintPontosDaJogadaAndroid);

            if (!jogoTerminado) {

                int xPartida=ponto[pontoPartidaJogadaAndroid].getCentroX();
                int yPartida=ponto[pontoPartidaJogadaAndroid].getCentroY();
                int xChegada=ponto[pontoChegadaJogadaAndroid].getCentroX();
                int yChegada=ponto[pontoChegadaJogadaAndroid].getCentroY();

                // The angle is measured clockwise from straight up, so x uses sin and y uses minus
                // cos, because screen y grows downward. raioPonto*3/2 is integer division before
                // the multiply: a raioPonto of 5 gives a 7 px segment, not 7.5.
                canvas.drawLine(ponto[pontoPartidaJogadaAndroid].getCentroX(),
                        ponto[pontoPartidaJogadaAndroid].getCentroY(),
                        (int)(xPartida+raioPonto *3/2*Math.sin(decliveDePartidaDaJogadaAndroid)),
                        (int)(yPartida-raioPonto *3/2*Math.cos(decliveDePartidaDaJogadaAndroid)),
                        paintSegmentosDaJogadaAndroid);

                canvas.drawLine(ponto[pontoChegadaJogadaAndroid].getCentroX(),
                        ponto[pontoChegadaJogadaAndroid].getCentroY(),
                        (int)(xChegada+raioPonto *3/2*Math.sin(decliveDeChegadaDaJogadaAndroid)),
                        (int)(yChegada-raioPonto *3/2*Math.cos(decliveDeChegadaDaJogadaAndroid)),
                        paintSegmentosDaJogadaAndroid);
            }
        }

        // The alert position is in pixels, not a point index.
        if (tipoAlerta >= 0) {
            canvas.drawCircle(pontoAlertaX, pontoAlertaY, raioPonto, paintPontoAlerta);
        }

        // A value of -1 means no point is selected.
        if (pontoPartida >= 0) {
            canvas.drawCircle(ponto[pontoPartida].getCentroX(), ponto[pontoPartida].getCentroY(), raioPonto, paintPontoPartida);
        }


        if (pontoChegada >= 0) {
            canvas.drawCircle(ponto[pontoChegada].getCentroX(), ponto[pontoChegada].getCentroY(), raioPonto, paintPontoChegada);
            // A move that starts and ends on the same point is drawn as the arrival circle with
            // its left half repainted in the start colour, so both colours show on one point. This
            // must come after the arrival circle to sit on top.
            if (pontoPartida >= 0 && pontoChegada == pontoPartida) {
                float xC = ponto[pontoPartida].getCentroX() * 1f;
                float yC = ponto[pontoPartida].getCentroY() * 1f;
                desenhaSemiCirculo(canvas, xC, yC);
            }
        }

        // The pointer is drawn only in mode 3. It is an arrow of three lines; with altPonteiro 30,
        // the side strokes end 6 px sideways and 10 px down.
        if (desenhaPonteiro && modoActivo == 3) {

            canvas.drawCircle(pixelToqueX, pixelToqueY, raioPonto / 3, paintPonteiroCirculo);

            canvas.drawLine(pixelToqueX,pixelToqueY,pixelToqueX,pixelToqueY+ altPonteiro,paintPonteiro);
            canvas.drawLine(pixelToqueX,pixelToqueY,pixelToqueX+altPonteiro *2/10,pixelToqueY+(altPonteiro)/3,paintPonteiro);
            canvas.drawLine(pixelToqueX,pixelToqueY,pixelToqueX-altPonteiro *2/10,pixelToqueY+(altPonteiro)/3,paintPonteiro);

            if (!movimentoDeColocacaoDePontoValido) {

                // Whenever the flag is false, pontoDeBloqueioDeMovimento must index an existing
                // point. The circle is drawn at twice the influence radius.
                canvas.drawCircle(ponto[pontoDeBloqueioDeMovimento].getCentroX(),
                        ponto[pontoDeBloqueioDeMovimento].getCentroY(), raioDeInfluenciaDoPonto*2,paintRed);

                // Resetting the flag here means the red blocking circle shows for one frame only,
                // and reappears only if the flag is set false again before the next draw.
                movimentoDeColocacaoDePontoValido=true;
            }
        }
    }

    public void desenhaSemiCirculo(Canvas canvas,float xC, float yC) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // Start 90 and sweep 180 run from the bottom through the left to the top. useCenter
            // true fills this as a half disc, matching the left-side path below.
            canvas.drawArc(xC - raioPonto, yC - raioPonto, xC + raioPonto, yC + raioPonto, 90, 180, true, paintPontoPartida);

        }else {

            // drawArc with coordinates is unavailable before API 21, so approximate the half circle
            Path path = new Path();
            path.moveTo(xC, yC - raioPonto);
            // The offsets roughly trace points every 15 degrees around the left half of the
            // circle, as fractions of the radius.
            path.lineTo(xC - raioPonto * 0.28f, yC - raioPonto * 0.98f);
            path.lineTo(xC - raioPonto * 0.50f, yC - raioPonto * 0.82f);
            path.lineTo(xC - raioPonto * 0.69f, yC - raioPonto * 0.69f);
            path.lineTo(xC - raioPonto * 0.82f, yC - raioPonto * 0.50f);
            path.lineTo(xC - raioPonto * 0.98f, yC - raioPonto * 0.28f);
            path.lineTo(xC - raioPonto, yC);
            path.lineTo(xC - raioPonto * 0.98f, yC + raioPonto * 0.28f);
            path.lineTo(xC - raioPonto * 0.82f, yC + raioPonto * 0.50f);
            path.lineTo(xC - raioPonto * 0.69f, yC + raioPonto * 0.69f);
            path.lineTo(xC - raioPonto * 0.50f, yC + raioPonto * 0.82f);
            path.lineTo(xC - raioPonto * 0.28f, yC + raioPonto * 0.98f);
            path.lineTo(xC, yC + raioPonto);
            path.close();
            canvas.drawPath(path,paintPontoPartida);

        }
    }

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
    private float CalculaHdaEquacaoSegmento(float declive, int x1, int y1, int x2) {
        // For example, slope 2 through (3,10) gives 10 - 2*3 = 4.
        return x1 == x2 ? 0.0F : y1 - declive * x1;
    }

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

                    if(distancia2pontos(pixelToqueX, pixelToqueY, menuPosicaoDireita, 2 * raioPonto) < raioPonto * 2){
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

                // após alteração dos tipos de jogadores tem que reiniciar jogo:
                reiniciarJogo();
            }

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

                    if(!jogoTerminado)
                        tipoAlerta = -1;

                    // When the end was requested during the calculation, no next move is prepared.
                    if(!terminarJogoPedido)
                        preparaJogadaSeguinte();

                    mostraMensagemLongaDuracao = false;

                    if(terminarJogoPedido){
                        terminarJogoPedido = false;
                        // Alert 8 also keeps preparaJogadaSeguinte from replacing it with the
                        // Android-move warning (6).
                        tipoAlerta = 8;

                        reiniciarJogo();
                    }

                    // invalidate must run on the UI thread, so the worker only posts message 0 to
                    // the main-looper handler.
                    handler.sendEmptyMessage(0);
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

	/**
	 * Does nothing until both Android move points are set, since -1 means unset. Results go to the
	 * slope and segment fields.
	 */
	public void preparaDesenhoDaLinhaAndroid() {
		if(pontoPartidaJogadaAndroid!=-1 && pontoChegadaJogadaAndroid!=-1) {
			//define qual será a área em que a linha será desenhada
			int[] areaNOVA = {-1, -1, -1};
			int numAreasValidas = 0;
			int areaDoPonto = ponto[pontoPartidaJogadaAndroid].getArea();
			int areaComponto = ponto[pontoChegadaJogadaAndroid].getArea();
			if(areaDoPonto>=0 && areaDoPonto==areaComponto) {
				areaNOVA[numAreasValidas] = areaDoPonto;
				numAreasValidas++;
			}
			// Area 0 counts only through the first test, when both points lie in it.
			if(areaDoPonto>0 &&(areaNOVA[0]!=areaDoPonto) && (area[areaDoPonto].getPontosDoPerimetro().contains(txtComFormat2(pontoChegadaJogadaAndroid)))) {
				areaNOVA[numAreasValidas] = areaDoPonto;
				numAreasValidas++;
			}
			if(areaComponto > 0 &&(areaNOVA[0]!=areaComponto) && (area[areaComponto].getPontosDoPerimetro().contains(txtComFormat2(pontoPartidaJogadaAndroid)))) {
				areaNOVA[numAreasValidas] = areaComponto;
				numAreasValidas++;
			}
			// Registered areas are indices 1 to numAreasRegistadas−1.
			for(int i= 1;i<numAreasRegistadas;i++) {
				if((area[i].getPontosDoPerimetro().contains(txtComFormat2(pontoPartidaJogadaAndroid))) &&
						(area[i].getPontosDoPerimetro().contains(txtComFormat2(pontoChegadaJogadaAndroid))) &&
						(areaNOVA[0]!=i)) {
					areaNOVA[numAreasValidas] = i;
					numAreasValidas++;
				}
			}
			// Only the first two candidates take part in the draw. With no candidate this stays
			// -1, which no area found below can equal, so both segments get turned.
			int numAleatorioComoAreaNOVA = areaNOVA[0];
			if(areaNOVA[1]>=0) {
				Random rand = new Random();
				numAleatorioComoAreaNOVA = areaNOVA[rand.nextInt(2)];
			}
			final int pontoPartidaX = ponto[pontoPartidaJogadaAndroid].getCentroX();
			final int pontoChegadaX = ponto[pontoChegadaJogadaAndroid].getCentroX();
			final int pontoPartidaY = ponto[pontoPartidaJogadaAndroid].getCentroY();
			final int pontoChegadaY = ponto[pontoChegadaJogadaAndroid].getCentroY();
			double decliveDaLinha;
			final int raio = raioPonto;
			if(pontoPartidaJogadaAndroid==pontoChegadaJogadaAndroid) { //o ponto de partida e o de chegada são o mesmo
				if(ponto[pontoPartidaJogadaAndroid].getLinhaLigada(0)<0){
					double anguloAleatorio = new Random().nextInt(360) * Math.PI / 180;
					decliveDaLinha = anguloAleatorio;
				}
				else {
					double declive1;
					// Uses the vertex next to the point: the second if this point starts the line,
					// the second-to-last if it ends it.
					if(linha[ponto[pontoPartidaJogadaAndroid].getLinhaLigada(0)].getPontoInicio()==pontoPartidaJogadaAndroid) {
						declive1 = calculaDeclive2Pixeis(pontoPartidaX,pontoPartidaY,linha[ponto[pontoPartidaJogadaAndroid].getLinhaLigada(0)].getVerticeX(1),
								linha[ponto[pontoPartidaJogadaAndroid].getLinhaLigada(0)].getVerticeY(1));
					}
					else {
						declive1 = calculaDeclive2Pixeis(pontoPartidaX,pontoPartidaY,linha[ponto[pontoPartidaJogadaAndroid].getLinhaLigada(0)].getVerticeX(linha[ponto[pontoPartidaJogadaAndroid].getLinhaLigada(0)].getNumVertices()-2),
								linha[ponto[pontoPartidaJogadaAndroid].getLinhaLigada(0)].getVerticeY(linha[ponto[pontoPartidaJogadaAndroid].getLinhaLigada(0)].getNumVertices()-2));
					}
					decliveDaLinha = declive1;
				}
				// The loop leaves and returns 120º to either side of the first attached line, or
				// of a random whole-degree angle when none is attached. This keeps both ends apart
				// from that line and from each other.
				decliveDePartidaDaJogadaAndroid = decliveDaLinha + 2*Math.PI/3; //120º
				if(decliveDePartidaDaJogadaAndroid>2*Math.PI){
					decliveDePartidaDaJogadaAndroid -= 2*Math.PI;
				}
				decliveDeChegadaDaJogadaAndroid = decliveDaLinha - 2* Math.PI/3; //120º
				if(decliveDeChegadaDaJogadaAndroid<0){
					decliveDeChegadaDaJogadaAndroid += 2*Math.PI;
				}
				//esta função é feita depois de se saber o declive
				segmentoDePartidaX = (int) (pontoPartidaX + raio*Math.sin(decliveDePartidaDaJogadaAndroid));
				segmentoDePartidaY = (int)(pontoPartidaY - raio*Math.cos(decliveDePartidaDaJogadaAndroid));
				segmentoDeChegadaX = (int)(pontoChegadaX + raio*Math.sin(decliveDeChegadaDaJogadaAndroid));
				segmentoDeChegadaY = (int)(pontoChegadaY - raio*Math.cos(decliveDeChegadaDaJogadaAndroid));
			}
			else {//pontos de partida e chegada diferentes
				double decliveDaLinhaParaPontoDeChegada = calculaDeclive2Pontos(pontoPartidaJogadaAndroid,pontoChegadaJogadaAndroid);
				decliveDaLinha = decliveDaLinhaParaPontoDeChegada;
				/////segmento de partida //////////////////////////////////////////////////////
				double decliveDependendoDoPonto;
				decliveDependendoDoPonto = decliveDaLinha;
				decliveDependendoDoPonto = calculaDecliveAUsarParaOPonto(pontoPartidaJogadaAndroid,decliveDependendoDoPonto);
				decliveDePartidaDaJogadaAndroid = decliveDependendoDoPonto;
				//esta função é feita depois de se saber o declive
				segmentoDePartidaX = (int) (pontoPartidaX + raio*Math.sin(decliveDependendoDoPonto));
				segmentoDePartidaY = (int)(pontoPartidaY - raio*Math.cos(decliveDePartidaDaJogadaAndroid));
				//adiciona ponto no local do segmentoDePartidaJogadaAndroid
				ponto[39].setCentroX(segmentoDePartidaX);
				ponto[39].setCentroY(segmentoDePartidaY);
				ponto[39].setArea(0);
				registaRelacaoEntrePontoELinhas(39,0);

				//procura a área mais interna que contém o ponto auxiliar
				int areaTestar = 0;
				String areasFilhasExistentes = area[0].getCadeiaDeAreasInternas();
				boolean continuar = true;
				while(continuar) {
					continuar = false;
					for (int i = 0; (continuar == false) && (i < areasFilhasExistentes.length()); i += 4) {
						int areaFilha = Integer.parseInt(areasFilhasExistentes.substring(i + 1, i + 3));
						if (verificarSePontoEstaDentroDoPerimetroDaArea(39, areaFilha)) {
							areasFilhasExistentes = area[areaFilha].getCadeiaDeAreasInternas();
							areaTestar = areaFilha;
							continuar = true;
						}
					}
				}
				// If that innermost area is not the chosen area, the segment points into the wrong
				// region, so it is turned by π to the other side of the point.
				if (areaTestar != numAleatorioComoAreaNOVA) {
					decliveDePartidaDaJogadaAndroid = decliveDePartidaDaJogadaAndroid + Math.PI;
					//esta função é feita depois de se saber o declive
					segmentoDePartidaX = (int) (pontoPartidaX + raio * Math.sin(decliveDePartidaDaJogadaAndroid));
					segmentoDePartidaY = (int) (pontoPartidaY - raio * Math.cos(decliveDePartidaDaJogadaAndroid));
				}
				///////////segmento de chegada //////////////////////////////////////////////////////
				decliveDependendoDoPonto = decliveDaLinha + Math.PI;
				decliveDependendoDoPonto = calculaDecliveAUsarParaOPonto(pontoChegadaJogadaAndroid,decliveDependendoDoPonto);
				decliveDeChegadaDaJogadaAndroid = decliveDependendoDoPonto;
				//esta função é feita depois de se saber o declive
				segmentoDeChegadaX = (int) (pontoChegadaX + raio*Math.sin(decliveDependendoDoPonto));
				segmentoDeChegadaY = (int)(pontoChegadaY - raio*Math.cos(decliveDeChegadaDaJogadaAndroid));
				//adiciona ponto no local do segmentoDeChegadaJogadaAndroid
				ponto[39].setCentroX(segmentoDeChegadaX);
				ponto[39].setCentroY(segmentoDeChegadaY);
				ponto[39].setArea(0);
				registaRelacaoEntrePontoELinhas(39,0);
				areaTestar = 0; //volta a procurar a área mais interna que contém o ponto auxiliar
				areasFilhasExistentes = area[0].getCadeiaDeAreasInternas();
				continuar = true;
				while (continuar) {
					continuar = false;
					for (int i = 0; (continuar == false) && (i < areasFilhasExistentes.length()); i += 4) {
						int areaFilha = Integer.parseInt(areasFilhasExistentes.substring(i + 1, i + 3));
						if (verificarSePontoEstaDentroDoPerimetroDaArea(39, areaFilha)) {
							areasFilhasExistentes = area[areaFilha].getCadeiaDeAreasInternas();
							areaTestar = areaFilha;
							continuar = true;
						}
					}
				}
				if(areaTestar!=numAleatorioComoAreaNOVA) {
					decliveDeChegadaDaJogadaAndroid = decliveDeChegadaDaJogadaAndroid + Math.PI;
					//esta função é feita depois de se saber o declive
					segmentoDeChegadaX = (int) (pontoChegadaX + raio * Math.sin(decliveDeChegadaDaJogadaAndroid));
					segmentoDeChegadaY = (int) (pontoChegadaY - raio * Math.cos(decliveDeChegadaDaJogadaAndroid));
				}
			}
		}
	}

	/**
	 * Adjusts a proposed angle at a point. With no lines it is returned as is. With one line it is
	 * kept at least 48º from it, on the same side: 0.5 against a line at 0.2 gives 0.2 + 0.8378 ≈
	 * 1.04. With more lines the proposal is replaced by the mean of the first two lines' angles,
	 * or 0 if the second slot is empty.
	 */
	public double calculaDecliveAUsarParaOPonto(int pontoAEstudar,double decliveProposto) {
		// Wraps by only one turn, so the input must be within one turn of [0, 2π].
		if(decliveProposto>2*Math.PI) decliveProposto-=2*Math.PI;
		if(decliveProposto<0) decliveProposto+=2*Math.PI;
		double decliveDependendoDoPonto = decliveProposto;
		final int pontoPartidaX = ponto[pontoAEstudar].getCentroX();
		final int pontoPartidaY = ponto[pontoAEstudar].getCentroY();
		double declive1,declive2 = 0;
		int numLinhas = ponto[pontoAEstudar].getNumLigacoes();
		if(numLinhas==0) return decliveDependendoDoPonto;
		int linha1 = ponto[pontoAEstudar].getLinhaLigada(0);
		// Vertex next to the point along that line.
		int vertice1 = linha[linha1].getPontoInicio()==pontoAEstudar? 1 : linha[linha1].getNumVertices()-1;
		declive1 = calculaDeclive2Pixeis(pontoPartidaX,pontoPartidaY,
				linha[linha1].getVerticeX(vertice1),
				linha[linha1].getVerticeY(vertice1));
		double decliveMinimoQueRespeitoProximidadeComOutrasLinhas = 0.8377580409572781;//48º
		if(numLinhas==1) {
			double diferenca = decliveDependendoDoPonto-declive1;
			if(diferenca>Math.PI) diferenca-=2*Math.PI;
			if(diferenca<-Math.PI) diferenca+=2*Math.PI;
			if(Math.abs(diferenca)>decliveMinimoQueRespeitoProximidadeComOutrasLinhas) return decliveDependendoDoPonto;
			decliveDependendoDoPonto = declive1 + Math.signum(diferenca)*decliveMinimoQueRespeitoProximidadeComOutrasLinhas;
			return decliveDependendoDoPonto;
		}
		int linha2 = ponto[pontoAEstudar].getLinhaLigada(1);
		if(linha2>-1) {
			int vertice2 = linha[linha2].getPontoInicio()==pontoAEstudar? 1 : linha[linha2].getNumVertices()-1;
			declive2 = calculaDeclive2Pixeis(pontoPartidaX,pontoPartidaY,
					linha[linha2].getVerticeX(vertice2),
					linha[linha2].getVerticeY(vertice2));
			numLinhas = 2;
		}
		//calcular valor: média dos declives das 2 primeiras linhas
		if(numLinhas==2) decliveDependendoDoPonto = ((declive1 + declive2) / 2);
		else decliveDependendoDoPonto = 0;
		if (decliveDependendoDoPonto > 2 * Math.PI) {
			decliveDependendoDoPonto -= 2 * Math.PI;
		}
		if (decliveDependendoDoPonto < 0) {
			decliveDependendoDoPonto += 2 * Math.PI;
		}
		return decliveDependendoDoPonto;
	}

	public double calculaDeclive2Pontos(int pontoA,int pontoB) {
		final int pontoPartidaX = ponto[pontoA].getCentroX();
		final int pontoChegadaX = ponto[pontoB].getCentroX();
		final int pontoPartidaY = ponto[pontoA].getCentroY();
		final int pontoChegadaY = ponto[pontoB].getCentroY();
		return calculaDeclive2Pixeis(pontoPartidaX,pontoPartidaY,pontoChegadaX,pontoChegadaY);
	}

	/**
	 * Angle from A to B in radians, clockwise from screen up (negative y), in [0, 2π). B above A
	 * gives 0, right of A π/2, below π, left 3π/2. Callers place a point at x + r·sin(a), y −
	 * r·cos(a), which reverses this.
	 */
	public double calculaDeclive2Pixeis(int pontoAX,int pontoAY,int pontoBX,int pontoBY) {
		int delta1 = pontoBX-pontoAX;
		int delta2 = pontoBY-pontoAY;
		double distanciaAB = distancia2pontos(pontoBX,pontoBY,pontoAX,pontoAY);
		if(delta1<0) {
			if(delta2<0) return 2 * Math.PI - Math.asin(-delta1/distanciaAB);
			else return Math.PI + Math.asin(-delta1/distanciaAB);
		}
		else {
			if(delta2<0) return Math.asin(delta1/distanciaAB);
			else return  Math.PI - Math.asin(delta1/distanciaAB);
		}
	}

	//Métodos ligados ao "pop-up"
	public void fimDoJogo(){
		//preparar texto conforme vencedor
		tipoAlerta = 9;
		// The alert depends on the type of the player who is not active. The second player's entry
		// is checked when the first is active, and the reverse.
		if(primeiroJogadorActivo) {
			if(tipoDeJogador[1]==0)tipoAlerta = 12;
			else tipoAlerta = 10;
		}else {
			if(tipoDeJogador[0]==0)tipoAlerta = 11;
			else tipoAlerta = 10;
		}
		jogoTerminado = true;
		reiniciarConfirmado = true;
	}

	//métodos de criação de Área
	public void novaAreaComPontoUnicoDePartidaChegada(int pontoA, int pontoB, int pontoC, int pontoD) {
		defineArea(	txtComFormat2(pontoC) + txtComFormat2(pontoD),
				txtComFormat2(pontoA) + txtComFormat2(pontoB) + txtComFormat2(pontoA),0,101);
	}

	/**
	 * The line list starts with the intermediate line alone. The point list starts with the start
	 * and end points; the local string named after lines holds points. Candidate points are the
	 * end point's area points, plus its perimeter points unless that area is 0.
	 */
	public void novaAreaComPontosDePartidaEChegadaDiferentes(int pontoPartida, int pontoChegada, int linhaIntermedia, final Handler handler){
		final String txtPontoPartida = txtComFormat2(pontoPartida);
		final String txtPontoChegada = txtComFormat2(pontoChegada);
		final String txtNumLinhaIntermedia = txtComFormat2(linhaIntermedia);
		String linhasDoPerimetroDaNovaAreaAtual;
		linhasDoPerimetroDaNovaAreaAtual = txtPontoPartida;
		linhasDoPerimetroDaNovaAreaAtual += txtPontoChegada;
		// contador restarts per search but tempoInicio does not, so the first tick can come early.
		contador = 0;
		int numAreaDoPontoChegada = ponto[pontoChegada].getArea();
		areaParaSegmentar = false;
		novaAreaCriada = false;
		String pontosDaAreaDoPontoChegada = area[numAreaDoPontoChegada].getPontosPertencentesAArea();
		if(numAreaDoPontoChegada>0) pontosDaAreaDoPontoChegada += area[numAreaDoPontoChegada].getPontosDoPerimetro();
		area_analiseDePerimetroParaNovaArea( pontoPartida, linhaIntermedia, pontoChegada,txtNumLinhaIntermedia, linhasDoPerimetroDaNovaAreaAtual,
				numAreasRegistadas,	pontosDaAreaDoPontoChegada, handler );
	}

	/**
	 * Depth-first search for a closed perimeter from pontoChegada back to pontoPartida. Each step
	 * follows lines other than the one just used. Only points in the conflict list are followed.
	 * It stops as soon as novaAreaCriada is set.
	 */
	public void area_analiseDePerimetroParaNovaArea(int pontoPartida, int linhaIntermedia, int pontoChegada, String linhasDoPerimetroDaNovaAreaAtual, String pontosDoPerimetroDaNovaAreaAtual, int numAreaNOVA, String pontosDaAreaDoPontoChegada, final Handler handler) {
		//verificar pontos com ligacao (testar ligacoes para validar a nova area)
		int numLigacoes = 0;
		int[] pontosLigadosAOPontoChegada = {-1,-1};
		int[] linhasAParaChegar = {-1,-1};
		// Up to three lines per point, minus the arriving one, so at most two continuations fit
		// the arrays of 2.
		for(int i = 0;i<3;i++) {
			int LIGprovavel = ponto[pontoChegada].getLinhaLigada(i);
			if(LIGprovavel>=0){
				if(linhaIntermedia!=LIGprovavel) {
					pontosLigadosAOPontoChegada[numLigacoes] = linha[LIGprovavel].getPontoFim();
					if(pontosLigadosAOPontoChegada[numLigacoes]==pontoChegada) pontosLigadosAOPontoChegada[numLigacoes] = linha[LIGprovavel].getPontoInicio();
					linhasAParaChegar[numLigacoes] = LIGprovavel;
					numLigacoes++;
				}
			}
		}
		//testar se é um dos pontoLigados[i]==pontoPartida
		for(int i = 0;(i<numLigacoes)&&(novaAreaCriada==false);i++){
			// Each time more than a second has passed, contador rises and handler gets message 0.
			// From the 17th tick the end-game option is offered, and a request aborts the search
			// at the next step.
			if (System.currentTimeMillis() - tempoInicio > 1000) {
				tempoInicio = System.currentTimeMillis();
				contador++;
				if(contador>16) {
					terminarJogoDisponivel = true;
					tipoAlerta = 7;
					pontoAlertaX = -raioPonto;
					pontoAlertaY = 17*raioPonto;
				}
				handler.sendEmptyMessage(0);
			}
			if(terminarJogoPedido) return;
			int areaDefinida = 0;
			boolean voltoParaPontoInicial = pontosDoPerimetroDaNovaAreaAtual.contains(txtComFormat2(pontosLigadosAOPontoChegada[i]));
			// Reaching the start closes the loop and gets validated. Reaching any other point
			// already on the path sets areaDefinida to 3, so that branch is not followed.
			if(voltoParaPontoInicial) {
				if(pontoPartida != pontosLigadosAOPontoChegada[i]) {
					areaDefinida = 3;
				}
				else {
					areaParaTestes.setLinhasDoPerimetro(linhasDoPerimetroDaNovaAreaAtual+txtComFormat2(linhasAParaChegar[i]));
					areaParaTestes.setPontosDoPerimetro(pontosDoPerimetroDaNovaAreaAtual+txtComFormat2(pontosLigadosAOPontoChegada[i]));
					validaPerimetroParaNovaArea(linhasDoPerimetroDaNovaAreaAtual+txtComFormat2(linhasAParaChegar[i]),pontosDoPerimetroDaNovaAreaAtual+txtComFormat2(pontosLigadosAOPontoChegada[i]));
					if(novaAreaCriada) return;
				}
			}
			boolean pontoPertenceAPerimetro = (pontosDaAreaDoPontoChegada.contains(txtComFormat2(pontosLigadosAOPontoChegada[i])));
			if(pontoPertenceAPerimetro&&(areaDefinida==0)) {
				area_analiseDePerimetroParaNovaArea(pontoPartida,linhasAParaChegar[i],pontosLigadosAOPontoChegada[i],linhasDoPerimetroDaNovaAreaAtual + txtComFormat2(linhasAParaChegar[i]),pontosDoPerimetroDaNovaAreaAtual + txtComFormat2(pontosLigadosAOPontoChegada[i]),numAreaNOVA,pontosDaAreaDoPontoChegada, handler);
				if(novaAreaCriada) return;
			}
		}
	}

	/**
	 * The base is the area of the most recently added point, index numPontosActuais−1.
	 */
	public void validaPerimetroParaNovaArea( String linhasDoPerimetroDaNovaAreaAtual, String pontosDoPerimetroDaNovaAreaAtual){
		final int numAreaPontoChegada = numPontosActuais-1;
		int numAreaBase = ponto[numAreaPontoChegada].getArea();
		areaParaSegmentar = false;
		//a área do último ponto é segmentada se partilhar alguma linha do perímetro com a nova área
		if (numAreaBase>0) {
			String linhasDelimitadoras = area[numAreaBase].getLinhasDoPerimetro();
			for(int i = 0;i<linhasDelimitadoras.length();i+=4) {
				if(linhasDoPerimetroDaNovaAreaAtual.contains(linhasDelimitadoras.substring(i,i+4))) areaParaSegmentar = true;
			}
		}
		if(areaParaSegmentar) {
			String linhasDelimitadoras = area[numAreaBase].getCadeiaDeAreasInternas();
			String cadeiaLinhasInteriores = "";
			for(int i = 0;i<linhasDelimitadoras.length();i+=4) {
				int numArea = Integer.parseInt(linhasDelimitadoras.substring(i+1,i+3));
				cadeiaLinhasInteriores += area[numArea].getLinhasDoPerimetro();
			}
			for(int i = 0;i<linhasDoPerimetroDaNovaAreaAtual.length();i+=4) {
				cadeiaLinhasInteriores.contains(linhasDoPerimetroDaNovaAreaAtual.substring(i,i+4));
			}
		}
		//áreas a cujo perímetro pertence alguma das linhas da nova área
		String areasAdjacentes = "";
		// Collects each owning area once, comparing whole 4-character entries.
		for(int i = 0;i<linhasDoPerimetroDaNovaAreaAtual.length();i+=4) {
			int numLinhaProvavel = Integer.parseInt(linhasDoPerimetroDaNovaAreaAtual.substring(i + 1,i + 3));
			String cadeiaAreasLinha = linha[numLinhaProvavel].getAreasACujoPerimetroPertence();
			for(int j = 0;j<cadeiaAreasLinha.length();j+=4) {
				String area = cadeiaAreasLinha.substring(j,j+4);
				if(!areasAdjacentes.contains(area)) areasAdjacentes += area;
			}
		}

		// When no existing area owns any of its lines, the area is defined directly with parent
		// -1.
		if(areasAdjacentes.length()==0) {
			defineArea(linhasDoPerimetroDaNovaAreaAtual,pontosDoPerimetroDaNovaAreaAtual,-1,101);
			return;
		}

		else { //se uma linha de uma área vizinha ficar dentro do novo perímetro a nova área não é válida
			for (int i = 0; i < areasAdjacentes.length(); i += 4) {
				int areaVizinha = Integer.parseInt(areasAdjacentes.substring(i + 1, i + 3));
				String linhasDoPerimetroDaAreaVizinhaAtual = area[areaVizinha].linhasDoPerimetro;
				// A neighbour's line that is not on the new perimeter is sampled at its vertex 3
				// through ponto[39]. If that lies inside, the perimeter encloses an existing line
				// and is dropped without defining an area. Such lines need at least four vertices.
				for (int j = 0; j < linhasDoPerimetroDaAreaVizinhaAtual.length(); j += 4) {
					String linhaExistenteATestar = linhasDoPerimetroDaAreaVizinhaAtual.substring(j + 1, j + 3);
					if (!linhasDoPerimetroDaNovaAreaAtual.contains(linhaExistenteATestar)) {
						int numLinha = Integer.parseInt(linhaExistenteATestar);
						final int x3 = linha[numLinha].getVerticeX(3);
						final int y3 = linha[numLinha].getVerticeY(3);
						ponto[39].setCentroX(x3);
						ponto[39].setCentroY(y3);
						registaRelacaoEntrePontoELinhas(39, 0);
						if (verificarSePontoEstaDentroDoPerimetroDaArea(39, linhasDoPerimetroDaNovaAreaAtual, pontosDoPerimetroDaNovaAreaAtual)) {
							return;
						}
					}
				}
			}
		}
		// Splitting needs two perimeters. The first valid one is stored, and the next call defines
		// both, the stored one with the base area as parent.
		if(areaParaSegmentar) {
			if(areaParaSegmentar203definida) {
				defineArea(linhasDoPerimetroParaArea203,pontosDoPerimetroParaArea203,numAreaBase,203);
				defineArea(linhasDoPerimetroDaNovaAreaAtual,pontosDoPerimetroDaNovaAreaAtual,0,103);
				areaParaSegmentar203definida = false;
			}
			else {
				linhasDoPerimetroParaArea203 = linhasDoPerimetroDaNovaAreaAtual;
				pontosDoPerimetroParaArea203 = pontosDoPerimetroDaNovaAreaAtual;
				areaParaSegmentar203definida = true;
			}
		}
		else defineArea(linhasDoPerimetroDaNovaAreaAtual,pontosDoPerimetroDaNovaAreaAtual,0,102);

	}

	/**
	 * With tipo <= 200 a new area is created in the next free slot and the passed id is ignored;
	 * with tipo > 200 the perimeter of area id_area is rebuilt. The perimeter strings are parallel
	 * lists of 4-character entries, with line n and point n at the same offsets, so
	 * pontosPerimetro must be at least as long as linhasPerimetro. area has 25 slots and slot 0
	 * already exists, so at most 24 areas can be created.
	 */
	public void defineArea(String linhasPerimetro, String pontosPerimetro,
			int id_area, int tipo) {
		/*
		 * Quando uma linha é desenhada de um ponto para o mesmo ponto há criação de área
		 * No início do jogo só há uma área (área 0 – interior e exterior do ecrã): já
		 * existe
		 */

		if (tipo > 200){// redefinição do perímetro de uma área já existente
			//vai verificar se existem áreas internas (ou seja, se esta área é englobante)
			String realinhoPontosAreasInternas=area[id_area].getCadeiaDeAreasInternas();
			//retirar em cada área interna a pertença desta área apagada
			for (int i = 0; i < realinhoPontosAreasInternas.length(); i = i + 4) {
				// The old perimeter must be unlinked here, before reiniciaArea and the setters
				// below overwrite the old point and line lists.
				int areaInterna = Integer.parseInt(realinhoPontosAreasInternas
						.substring(i + 1, i + 3));
				area[areaInterna].retirarAreaExterna(id_area);
			}
			String realinhosPontosPerimetroAreaRetirada = area[id_area]
					.getPontosDoPerimetro();
			String realinhosLinhasPerimetroAreaRetirada = area[id_area]
				.getLinhasDoPerimetro();
				// os Pontos e Linhas que têm esta Área apagada deixam de ter a
			// pertença dela
			for (int i = 0; i < realinhosLinhasPerimetroAreaRetirada.length(); i = i + 4) {
				int linhaPertencenteAArea = Integer
						.parseInt(realinhosLinhasPerimetroAreaRetirada
								.substring(i + 1, i + 3));
				int pontoPertencenteAArea = Integer
						.parseInt(realinhosPontosPerimetroAreaRetirada
								.substring(i + 1, i + 3));
				// tirar ao ponto e à linha a pertença da área apagada
				ponto[pontoPertencenteAArea].retirarAreaACujoPerimetroPertence(txtComFormat2(id_area));
				linha[linhaPertencenteAArea]
						.retirarAreaACujoPerimetroPertence(txtComFormat2(id_area));
			}
			area[id_area].limparPontosDentroDoPerimetroDaArea();
			area[id_area].limparPontosDaArea();
		} else { // ou seja, tipo<=200 : criação de nova área
			// New areas are always nested inside area 0.
			id_area = numAreasRegistadas;
			// introdução na área 0 da área interna definida
			area[0].adicionaAreaInterna(id_area);
			numAreasRegistadas++; //adiciona uma área ao total
			novaAreaCriada = true;
		}

		area[id_area].reiniciaArea();
		// definição do perímetro
		String id_areaEmTexto = txtComFormat2(id_area);
		area[id_area].setLinhasDoPerimetro(linhasPerimetro);
		area[id_area].setPontosDoPerimetro(pontosPerimetro);

		// definir para cada Linha e Ponto que fazem parte do perímetro da Área
		// a pertença desta
		for (int j = 0; j < linhasPerimetro.length(); j = j + 4) {
			int pontoPertencenteAArea = Integer.parseInt(pontosPerimetro
					.substring(j + 1, j + 3));
			ponto[pontoPertencenteAArea]
					.adicionaAreaACujoPerimetroPertence(id_areaEmTexto);
			int linhaPertencenteAArea = Integer.parseInt(linhasPerimetro
					.substring(j + 1, j + 3));
			linha[linhaPertencenteAArea]
					.adicionaAreaACujoPerimetroPertence(id_areaEmTexto);
		}

		// identificar os Pontos que estão no interior da área definida
		for (int i = 0; i < numPontosActuais; i++) {
			// The next steps depend on this order. The interior set filled here is what
			// analiseEmpilhamentoDeAreas compares, and alocaPontosAAreaCriada reads the inner and
			// outer chains built there.
			if (verificarSePontoEstaDentroDoPerimetroDaArea(i, id_area)) {
				area[id_area].adicionaPontoDentroDoPerimetroDaArea(i);
			}
		}

		//identificar se esta área é interna ou externa de outra existente
		analiseEmpilhamentoDeAreas(id_area);

		// ver se os Pontos deixam de ser pontos livres por serem do perímetro e não gerarem mais
		// áreas
		analisaPontosDoPerimetroDaAreaCriada(pontosPerimetro);

		// aproveita para adicionar por defeito os pontos internos não pertencentes a uma área interna
		alocaPontosAAreaCriada(id_area);
	} // fim de defineArea

	/**
	 * Relates this area to every other registered area through one reference point each. The other
	 * area is inner if its first perimeter point is in this area's interior, and this area is
	 * inner if its own first perimeter point is in the other's interior. Every perimeter string
	 * needs at least one 4-character entry, or substring throws.
	 */
	public void analiseEmpilhamentoDeAreas(int id_areaIn) {
		// fazer alterações apenas no lado da nova área admitindo que as outras
		// não alteram
		if (! area[id_areaIn].getCadeiaDeAreasExternas().contains(" 00,")){
			area[id_areaIn].adicionaAreaExterna(0);
		}
		String ponto_ref=area[id_areaIn].getPontosDoPerimetro().substring(0, 4);
		String id_areaInTexto=txtComFormat2(id_areaIn);
		for (int outraArea = 1; outraArea < numAreasRegistadas; outraArea++) {
			if (outraArea != id_areaIn) {
				String id_areaTexto = txtComFormat2(outraArea);
				String ponto_outra = area[outraArea].getPontosDoPerimetro(); //se não tiver nenhum ponto do seu perímetro dentro da nova área então não é interna
				String ponto_outra_ref = ponto_outra.substring(0, 4);
				// The outer link to this area is dropped first and re-added only if still nested,
				// so a redefined perimeter leaves no stale link.
				area[outraArea].retirarAreaExterna(id_areaIn);

				if(area[id_areaIn].getPontosDentroDoPerimetroDaArea().contains(ponto_outra_ref)){
					if (!area[id_areaIn].getCadeiaDeAreasInternas().contains(
						id_areaTexto)) {
						area[id_areaIn].adicionaAreaInterna(outraArea);
					}
					if (!area[outraArea].getCadeiaDeAreasExternas().contains(
						id_areaInTexto)) {
						area[outraArea].adicionaAreaExterna(id_areaIn);
					}
				}
				if (area[outraArea].getPontosDentroDoPerimetroDaArea().contains( ponto_ref)) {
					if (!area[outraArea].getCadeiaDeAreasInternas().contains(
							id_areaInTexto)) {
						area[outraArea].adicionaAreaInterna(id_areaIn);
					}
					if (!area[id_areaIn].getCadeiaDeAreasExternas().contains(
							id_areaTexto)) {
						area[id_areaIn].adicionaAreaExterna(outraArea);
					}
				}
			}
		}
	} // fim de analiseEmpilhamentoDeAreas(id_area)

	/*
	 * Um ponto do perímetro da área criada perde a sua área (passa a -1)
	 * quando todas as linhas a que está ligado já pertencem ao perímetro de
	 * pelo menos duas áreas
	 */

	public void analisaPontosDoPerimetroDaAreaCriada(String cadeiaPontosAVer){
		// Starts at offset 4, skipping the first perimeter point. A point loses its area (set to
		// -1) once every connected line is on at least two area perimeters. Fewer than 8
		// characters means fewer than two 4-character entries, and the scan stops at the first
		// such line.
		for (int j = 4; j < cadeiaPontosAVer.length(); j=j+4) {
			String ponto_comFormat = cadeiaPontosAVer.substring(j, j + 4);
			int ponto_sem_FormatarInfo = Integer.parseInt(ponto_comFormat.substring(1, 3));
			int numLinhas = ponto[ponto_sem_FormatarInfo].getNumLigacoes();
			boolean temLinhaEmMenosDeDuasAreas = false;
			int k = 0;
			while (k < numLinhas && !temLinhaEmMenosDeDuasAreas) {
				int linhaAVer = ponto[ponto_sem_FormatarInfo].getLinhaLigada(k);
				if (linha[linhaAVer].getAreasACujoPerimetroPertence().length()<8){ // menos de 2 áreas a que pertence
					temLinhaEmMenosDeDuasAreas = true;
				}
			k++;	
			}
			if (temLinhaEmMenosDeDuasAreas == false){
				//retira o ponto da área a que pertence
				int numAreaPerdidaPorVizinhanca=ponto[ponto_sem_FormatarInfo].getArea();
				ponto[ponto_sem_FormatarInfo].setArea(-1);
				// A point already at -1 belongs to no area list.
				if (numAreaPerdidaPorVizinhanca>=0){
					area[numAreaPerdidaPorVizinhanca].retirarPontoDaArea(ponto_sem_FormatarInfo);
				}
			}
		}//fim de for que analisa todos os pontos que definem a área (exceto o primeiro)
	}
	
	public void pontosLigaveis() {
		for (int i = 0; i < numPontosActuais; i++) {
			pontosLigaveis(i);
		}
	}

	public void pontosLigaveis(int ponto_PrimeiroSelecionado) {
		// determina os pontos que podem ser ligados ao primeiro selecionado
		// todos os outros pontos pertencentes à(s) área(s) do ponto são ligaveis
		ponto[ponto_PrimeiroSelecionado].setPontosLigaveis("");
		StringBuilder cadeiaDePontosLigaveis=new StringBuilder();
		if (ponto[ponto_PrimeiroSelecionado].getNumLigacoes() > 2) {
			return;
		}
			// primeiro adiciona os pontos da área do ponto
			int areaQPertence = ponto[ponto_PrimeiroSelecionado].getArea();
			if (areaQPertence >= 0) {
				cadeiaDePontosLigaveis.append(area[areaQPertence].getPontosPertencentesAArea());
				if (areaQPertence > 0) {
					//adicionar os pontos que definem o perímetro da área (são limítrofes)
					cadeiaDePontosLigaveis.append(area[areaQPertence].getPontosDoPerimetro());
				}
			}

			String areasACujoPerimetroPertence = ponto[ponto_PrimeiroSelecionado].getAreasACujoPerimetroPertence();
			for (int j = 0; j < areasACujoPerimetroPertence.length(); j = j + 4) {
				//adiciona à cadeia dos pontos ligáveis os pontos das outras áreas limítrofes
				int numArea = Integer.parseInt(areasACujoPerimetroPertence.substring(j, j + 4).substring(1, 3));
				cadeiaDePontosLigaveis.append(area[numArea].getPontosPertencentesAArea());
				cadeiaDePontosLigaveis.append(area[numArea].getPontosDoPerimetro());
			}
		//retirar o próprio ponto da lista dos ligáveis
		StringBuilder pontosAverificar=new StringBuilder(cadeiaDePontosLigaveis.toString().replace(txtComFormat2(ponto_PrimeiroSelecionado),"") );
		// com menos de 2 ligações o ponto pode ligar-se a si próprio
		if (ponto[ponto_PrimeiroSelecionado].getNumLigacoes() < 2) {
			ponto[ponto_PrimeiroSelecionado].addPontoLigavel(txtComFormat2(ponto_PrimeiroSelecionado));
		}
		int j = 0; 
		while (j < pontosAverificar.length()) {// começa o ciclo de validação de ponto a ponto
			String ponto_comFormat = pontosAverificar.substring(j, j + 4);
			int ponto_sem_FormatarInfo = Integer.parseInt(ponto_comFormat.substring(1, 3));
			if (ponto[ponto_sem_FormatarInfo].getNumLigacoes() < 3) { 
				// só são ligáveis os pontos com menos de 3 ligações
				ponto[ponto_PrimeiroSelecionado].addPontoLigavel(ponto_comFormat);
				
			}
		j=j+4;
		} //fim da análise de validação de ponto a ponto
	} 

	/**
	 * Lines that start or end at ponto_x are skipped and keep whatever direction data they had.
	 */
	public void registaRelacaoEntrePontoELinhas(int ponto_x, int linha_inicio) {
		// há que registar que há uma linha relacionada com o ponto
		for (int i = linha_inicio; i < numLinhasDesenhadas; i++) {
			int pontoInicialLinha = linha[i].getPontoInicio();
			int pontoFinalLinha = linha[i].getPontoFim();
			if (pontoInicialLinha != ponto_x && pontoFinalLinha != ponto_x) {
				analisaRelacaoEntrePontoELinha(ponto_x, i);
			}
		}
	} // fim do registaRelacaoEntrePontoELinhas

	/**
	 * Stores, for one point and one line, the direction i of the first vertex that leaves the
	 * point's vertical and the direction j at the line's end. It also stores how many segments
	 * cross that vertical above and below the point. Screen y grows downward, so an upper crossing
	 * is a segment with some y not greater than the point's.
	 */
	public void analisaRelacaoEntrePontoELinha(int ponto_x, int linha_y) {
		int ponto_fim_y = linha[linha_y].getPontoFim();
		// i é a direcção no ponto inicial da linha e j a direcção no ponto
		// final
		int i = 0, j = 0, cruzamentoSuperior = 0, cruzamentoInferior = 0, pontoXalinhadoNoSegmento = 0;
		ponto[ponto_x].setDireccaoNoPontoInicialDaLinha(linha_y, 0);
		ponto[ponto_x].setDireccaoNoPontoFinalDaLinha(linha_y, 0);
		int ponto_centro_X = ponto[ponto_x].getCentroX();
		int ponto_centro_Y = ponto[ponto_x].getCentroY();

		// há que ver se o ponto está alinhado na vertical com o início da linha
		if (ponto_centro_X == linha[linha_y].getVerticeX(0))
			pontoXalinhadoNoSegmento = 1;

		// dentro de ciclo para identificar todos os vértices da Linha
		for (int k = 1; k <= linha[linha_y].getNumVertices(); k++) {
			int segmento_linha_vertice1_X = linha[linha_y].getVerticeX(k - 1); // inicial
			int segmento_linha_vertice1_Y = linha[linha_y].getVerticeY(k - 1); // inicial
			int segmento_linha_vertice2_X = linha[linha_y].getVerticeX(k); // final
			int segmento_linha_vertice2_Y = linha[linha_y].getVerticeY(k); // final

			// Only the first vertex that leaves the point's vertical sets i; earlier vertices on
			// the vertical are passed over.
			if (pontoXalinhadoNoSegmento == 1) { // enquanto os vértices
													// estão alinhados com o
													// ponto
				// aqui apenas se regista a primeira saída do alinhamento
				if (segmento_linha_vertice2_X != ponto_centro_X) {
					pontoXalinhadoNoSegmento = 0; // não está mais alinhado

					// Worked values: a vertex left of the point and above gives 3, and left and
					// level or below gives 4. To the right, above gives 1 and level or below gives
					// 2. Odd i therefore means above.
					if (ponto_centro_X > segmento_linha_vertice2_X) {
						i = 2;
					} else {
						i = 0;
					}
					if (ponto_centro_Y > segmento_linha_vertice2_Y) {
						i++;
					} else {
						i = i + 2;
					}
				}
			} else {
				// Segments with an end exactly on the vertical are not counted here. Such a touch
				// is tracked through j and counts only if the line leaves on the side opposite to
				// where it arrived. Arriving from the right (j=1) and leaving to the left adds one
				// crossing; leaving back to the right adds none.
				if (Math.min(segmento_linha_vertice1_X,
						segmento_linha_vertice2_X) <= ponto_centro_X
						&& Math.max(segmento_linha_vertice1_X,
								segmento_linha_vertice2_X) >= ponto_centro_X) {
					// o segmento de linha tem limites que englobam a vertical
					// do ponto

					if (Math.min(segmento_linha_vertice1_Y,
							segmento_linha_vertice2_Y) <= ponto_centro_Y
							&& (segmento_linha_vertice2_X != ponto_centro_X && segmento_linha_vertice1_X != ponto_centro_X)) {
						// Registar o incremento de cruzamento superior
						cruzamentoSuperior++; // cross |
					}
					if (Math.max(segmento_linha_vertice1_Y,
							segmento_linha_vertice2_Y) >= ponto_centro_Y
							&& (segmento_linha_vertice2_X != ponto_centro_X && segmento_linha_vertice1_X != ponto_centro_X)) {
						// Registar o incremento de cruzamento inferior
						cruzamentoInferior++; // cross |
					}

					if (segmento_linha_vertice2_X == ponto_centro_X
							&& segmento_linha_vertice1_X < ponto_centro_X) { // chega
																				// pela
																				// esquerda
						j = 3;
					} 
					
					if (segmento_linha_vertice2_X == ponto_centro_X
							&& segmento_linha_vertice1_X > ponto_centro_X)// chega
																			// pela
																			// direita
					{
						j = 1;
					}
					if (segmento_linha_vertice1_X == ponto_centro_X && segmento_linha_vertice2_X < ponto_centro_X && j == 1)// atravessa
																														// da
																														// direita
																														// para
																														// a
																														// esquerda
					{
						if (Math.min(segmento_linha_vertice1_Y,
								segmento_linha_vertice2_Y) <= ponto_centro_Y) {
							cruzamentoSuperior++;
						} else {
							cruzamentoInferior++;
						}
						j = 0; // Nota: i não volta a 0
					} 
					if (segmento_linha_vertice1_X == ponto_centro_X &&
							segmento_linha_vertice2_X > ponto_centro_X && j == 3)// atravessa da esquerda para a direita
					{
						if (Math.min(segmento_linha_vertice1_Y,
								segmento_linha_vertice2_Y) <= ponto_centro_Y) {
							cruzamentoSuperior++;
						} else {
							cruzamentoInferior++;
						}
						j = 0; // Nota: i não volta a 0
					}
				}
			} // fim das análises do segmento de linha
		} // fim do for que percorre os segmentos

		int direccaoFinalNaoPerpendicular;
		// A line whose vertices all stay on the point's vertical yields no crossings and direction
		// 9, which the inside test will not take as its first direction.
		if (pontoXalinhadoNoSegmento == 1) {
			// no caso de a linha se manter alinhada com o ponto
			i = 9;
			cruzamentoSuperior = 0;
			cruzamentoInferior = 0;
			direccaoFinalNaoPerpendicular = 9;
		} else {
			direccaoFinalNaoPerpendicular = 0;
		}

		// When the end point shares the point's x, j keeps its arrival value and gains 1 if the
		// point is above the end. Otherwise j becomes 0, or 9 for a fully aligned line.
		if (ponto_centro_X == ponto[linha[linha_y].getPontoFim()].getCentroX()) {
			// no caso de o ponto final da linha estar na vertical do
			// ponto_x interessa saber se está acima ou abaixo dele
			if (ponto_centro_Y < ponto[ponto_fim_y].getCentroY()) {
				j++;
			}
		} else {
			j = direccaoFinalNaoPerpendicular;
		}

        //Registar os dados recolhidos neste ponto para a linha_y
        ponto[ponto_x].setDireccaoNoPontoInicialDaLinha(linha_y, i);
        ponto[ponto_x].setDireccaoNoPontoFinalDaLinha(linha_y, j);
        ponto[ponto_x].setCruzamentosSuperioresComALinha(linha_y,
				cruzamentoSuperior);
		ponto[ponto_x].setCruzamentosInferioresComALinha(linha_y,
				cruzamentoInferior);
	} // fim do analisaRelacaoEntrePontoELinha

	public boolean verificarSePontoEstaDentroDoPerimetroDaArea(int Ponto,
			int id_area) {
		return verificarSePontoEstaDentroDoPerimetroDaArea(Ponto,
				area[id_area].getLinhasDoPerimetro(),
				area[id_area].getPontosDoPerimetro());
	} // fim de verificarSePontoEstaDentroDoPerimetroDaArea(int Ponto, int id_area)

	/*
	 * A análise de cruzamentos e ângulos já conhecidos dos cruzamentos de um
	 * ponto com uma linha é que permite dizer se este está (ou não) dentro de
	 * um perímetro
	 */

	public boolean verificarSePontoEstaDentroDoPerimetroDaArea(int Ponto,
			String cadeiaSegmentoArea, String cadeiaVerticeArea) {

		// Decides inside or outside with two vertical rays from the point, one up and one down.
		// The point is inside only when both the upper and the lower crossing totals are odd. The
		// totals come from the per-line counts stored by analisaRelacaoEntrePontoELinha, so that
		// must already have run for this point and every perimeter line. Both strings are read in
		// parallel as 4-character entries with the two-digit id at offsets 1-2. Entry n of the
		// vertex string is the perimeter point from which line n is read.
		int tamanhoSegmentoArea = cadeiaSegmentoArea.length();

		// inicialmente não há referência para cálculos de ângulo
		int anguloReversorPorCruzar = 9;
		int anguloAnterior = 0, anguloInicialValido = 0;

		int contadorDeCruzamentosSuperiores = 0, contadorDeCruzamentosInferiores = 0;

		if (cadeiaVerticeArea.contains(txtComFormat2(Ponto))) {
			// um ponto do perímetro não está dentro da área
			return false;
		}

		for (int j = 1; j < tamanhoSegmentoArea; j = j + 4) {
			int id_linha = Integer.parseInt(cadeiaSegmentoArea.substring(j,
					j + 2));
			int ponto_inicial_ou_final = Integer.parseInt(cadeiaVerticeArea
					.substring(j, j + 2));

			// se o ponto do perímetro não for o ponto inicial da linha então
			// as direcções são lidas ao contrário
			int direccaoNoPontoDeLeituraNestaLinha = 0, direccaoNoOutroPontoNestaLinha = 0;

			if (linha[id_linha].getPontoInicio() == ponto_inicial_ou_final) {
				// o ponto está indicado como o ponto inicial da linha!
				direccaoNoPontoDeLeituraNestaLinha = ponto[Ponto].getDireccaoNoPontoInicialDaLinha(id_linha);
				direccaoNoOutroPontoNestaLinha = ponto[Ponto].getDireccaoNoPontoFinalDaLinha(id_linha);
			} else {
				// o ponto está indicado como o ponto final da linha
				direccaoNoPontoDeLeituraNestaLinha = ponto[Ponto]
						.getDireccaoNoPontoFinalDaLinha(id_linha);
				direccaoNoOutroPontoNestaLinha = ponto[Ponto].getDireccaoNoPontoInicialDaLinha(id_linha);
			}

			// registando o primeiro ângulo válido
			if (anguloInicialValido == 0 && direccaoNoPontoDeLeituraNestaLinha != 9) { // não se admite 9 como primeira direção
				anguloInicialValido = 1;
				anguloReversorPorCruzar = direccaoNoPontoDeLeituraNestaLinha;
			}

			// acumulação dos cruzamentos de cada linha
			contadorDeCruzamentosInferiores += ponto[Ponto].getCruzamentosInferioresComALinha(id_linha);
			contadorDeCruzamentosSuperiores += ponto[Ponto].getCruzamentosSuperioresComALinha(id_linha);

			// regra dos ângulos
			if (direccaoNoOutroPontoNestaLinha != 9) {

				// mudança de lado entre o ângulo anterior e o actual conta
				// como cruzamento
				if (anguloAnterior > 0
						&& direccaoNoPontoDeLeituraNestaLinha > 0
						&& (anguloAnterior < 3
								&& direccaoNoPontoDeLeituraNestaLinha > 2 || anguloAnterior > 2
								&& direccaoNoPontoDeLeituraNestaLinha < 3)
						) {
					// A perimeter vertex on the point's vertical counts as a crossing when the
					// previous line's far-end direction and this line's near-end direction fall on
					// opposite sides (1-2 against 3-4). Odd values are above the point, so
					// previous 1 and current 4 adds an upper crossing, while 1 then 2 stays on one
					// side and adds nothing.
					if (anguloAnterior == 1 || anguloAnterior == 3)
						contadorDeCruzamentosSuperiores++;
					else
						contadorDeCruzamentosInferiores++;
				}

				if (anguloReversorPorCruzar == -1) {
					anguloReversorPorCruzar = ponto[Ponto]
							.getDireccaoNoPontoInicialDaLinha(id_linha);
				}
			}

			anguloAnterior = direccaoNoOutroPontoNestaLinha; 
		} // fim do ciclo que analisa todos os segmentos da área

		// analisar a ligação entre o último e o primeiro segmento
		if (anguloAnterior > 0 && anguloReversorPorCruzar > 0
				&& (anguloAnterior < 3 && anguloReversorPorCruzar > 2
						|| anguloAnterior > 2 && anguloReversorPorCruzar < 3)) {
			// Closes the loop by comparing the last line's far end with the first usable near-end
			// direction, so the vertex where the perimeter starts is also counted.
			if (anguloAnterior == 1 || anguloAnterior == 3)
				contadorDeCruzamentosSuperiores++;
			else
				contadorDeCruzamentosInferiores++;
		}

		// está dentro se tiver um número ímpar de cruzamentos por cima e
		// por baixo
		if ((contadorDeCruzamentosSuperiores % 2 != 0)
				&& (contadorDeCruzamentosInferiores % 2 != 0)) {
			return true;
		} else {
			return false;
		}

	} // fim de verificarSePontoEstaDentroDoPerimetroDaArea(int Ponto, String
		// cadeiaSegmentoArea, String cadeiaVerticeArea)

	public void alocaPontosAAreaCriada(int id_area) {

		// dados relativos a esta área
		String pontosPertencentesAAreaInternas = area[id_area].getCadeiaDeAreasInternas();
		// Adds each interior point to this area unless it is free (area -1) or lies inside one of
		// this area's inner areas. Every interior point, added or not, is removed from all outer
		// areas.
		String pontosPertencentesAAreaExternas = area[id_area].getCadeiaDeAreasExternas();

		// obter os pontos no seu interior para verificar se são da área interna
		String pontosITM = area[id_area].getPontosDentroDoPerimetroDaArea();

		for (int k = 0; k < pontosITM.length(); k = k + 4) {
			String ponto_a_verificar_em_String = pontosITM.substring(k, k + 4);

			int numPontoITM = Integer.parseInt(ponto_a_verificar_em_String.substring(1, 3));

			boolean dentroDePontoLivre = true;
			if (ponto[numPontoITM].getArea() == -1) {
				// ponto sem área (-1)
				dentroDePontoLivre = false;
			}

			for (int l = 0; l < pontosPertencentesAAreaInternas.length(); l = l + 4) {
				// não são aceites pontos já de áreas internas
				int id_area_interna_para_confirmar = Integer.parseInt(pontosPertencentesAAreaInternas.substring(l + 1, l + 3));
				if (area[id_area_interna_para_confirmar].getPontosDentroDoPerimetroDaArea().contains(ponto_a_verificar_em_String)) {
					dentroDePontoLivre = false;
				}
			}

			if (dentroDePontoLivre) {
				area[id_area].adicionarPontoAArea(numPontoITM);
				if (ponto[numPontoITM].getArea() >= 0) {
					ponto[numPontoITM].setArea(id_area);
				}
			}

			for (int l2 = 0; l2 < pontosPertencentesAAreaExternas.length(); l2 = l2 + 4) {
				// o ponto deixa de pertencer às áreas externas
				int id_area_externa_para_confirmar = Integer.parseInt(pontosPertencentesAAreaExternas.substring(l2 + 1, l2 + 3));
				area[id_area_externa_para_confirmar].retirarPontoDaArea(numPontoITM);
			}

		}

	}

	/*
	 * direcções por quadrante:
	 * 
	 * 1 | 2
	 * ---------|-----------
	 * 4 | 3
	 * 
	 * 9 é paralelo e não distinguível
	 */

	private void criarSegmentosDoCaminho() {
		// Splits the stretch from the last vertex to the touch into segments no shorter than
		// raioPonto. With raioPonto 10 and distance 35 there are 3 segments of about 11.67. The
		// remainder 5 exceeds 10/3 = 3 (integer division), so 4 vertices are made: two steps of 11
		// (truncated), then the midpoint to the touch, then the touch itself. A remainder of 3 or
		// less gives step, midpoint, touch.
		dimensaoMinimaSegmento = raioPonto; // nunca menos que o tamanho dum
											// ponto
		// só interessa o último vértice da Linha que ainda está em processo

		int last_vertice_x = linhaEmProgresso.getVerticeX(linhaEmProgresso.getNumVertices());
		int last_vertice_y = linhaEmProgresso.getVerticeY(linhaEmProgresso.getNumVertices());

		double distancia_entre_pixeis = distancia2pontos(pixelToqueX,pixelToqueY, last_vertice_x, last_vertice_y);

		// Linha mínima condicionada à dimensão do ponto
		if (distancia_entre_pixeis < dimensaoMinimaSegmento)
			return;

		int incrementoX = 0, incrementoY = 0, numero_de_segmentos=0;
		// il faut déterminer l'inclinaison!
		double declive2pontos = 0;
		double segmento_angular = 0;

		// Once an arrival point is set, the touch must stay within 3 radii of it, or the stroke
		// ends with alert 5.
		if (pontoChegada > -1){
			// o toque não pode afastar-se do ponto de chegada
			if (distancia2pontos(ponto[pontoChegada].getCentroX(),ponto[pontoChegada].getCentroY(),pixelToqueX,pixelToqueY)>raioPonto*3){
				pontoAlertaX = pixelToqueX;pontoAlertaY = pixelToqueY;tipoAlerta = 5;tracadoDeLinhaADecorrer = false;
				return;
			}
		}

		// Distance is at least one radius here, so this count is at least 1.
		numero_de_segmentos = (int) (distancia_entre_pixeis / dimensaoMinimaSegmento);

		// comprimento de cada segmento antes de contar o remanescente
		segmento_angular = distancia_entre_pixeis / numero_de_segmentos;

		declive2pontos = calculaDeclive2Pixeis(last_vertice_x,last_vertice_y, pixelToqueX, pixelToqueY);

		if (distancia_entre_pixeis%dimensaoMinimaSegmento > dimensaoMinimaSegmento/3) {
			// tem remanescente!!!
			numero_de_segmentos++;
		}

		// For the steps to head toward the touch, the angle must be 0 with the touch straight up
		// (smaller y) and grow toward +x.
		incrementoX =(int)(segmento_angular * Math.sin(declive2pontos));
		incrementoY =(int)(segmento_angular * Math.cos(declive2pontos));

		for (int i = 1; i <= numero_de_segmentos; i++) {
			if (i == numero_de_segmentos) {
				last_vertice_x = pixelToqueX;
				last_vertice_y = pixelToqueY;
			} else {
				if (i == (numero_de_segmentos - 1) ) {
					// o penúltimo vértice fica a meio caminho do toque
					last_vertice_x = (last_vertice_x + pixelToqueX) / 2;
					last_vertice_y = (last_vertice_y + pixelToqueY) / 2;
				}else{
					last_vertice_x = last_vertice_x + incrementoX;
					last_vertice_y = last_vertice_y - (incrementoY);
				}
			}
			linhaEmProgresso.criarVertice(last_vertice_x, last_vertice_y);			

			// determina se o traço não chocou com outro ponto
			
			for(int k=0; k<numPontosActuais;k++){
				if(k!=pontoPartida){
					if (	ponto[k].temPixelDentroDoRaioDeInfluencia(last_vertice_x, last_vertice_y)	){
						// choca com outro ponto que não o ponto de partida
						// o ponto de chegada não pode ter 3 ligações
						if(pontoChegada<0 && ponto[k].getNumLigacoes()<3){
							pontoChegada = k;
							pontoDePartidaEmValidacao=false;}
						}
									
				}				
			} // fim do ciclo dos pontos (chocar com outro que não o ponto de partida)
			
			// While the stroke stays within 3 radii of the start, any vertex back inside the
			// start's influence radius restarts the line at the start's centre. Once the stroke
			// passes 3 radii, validation stops for the rest of the stroke.
			if(pontoDePartidaEmValidacao){
				double distancia_para_ponto_partida = distancia2pontos(ponto[pontoPartida].getCentroX(),ponto[pontoPartida].getCentroY(),last_vertice_x, last_vertice_y);
				if (distancia_para_ponto_partida < (raioPonto * 3)){
					if(distancia_para_ponto_partida < raioDeInfluenciaDoPonto){
						// ainda dentro do ponto de partida: a linha recomeça no seu centro
						linhaEmProgresso.setNumVertices(0);
						linhaEmProgresso.criarVertice(ponto[pontoPartida].getCentroX(),ponto[pontoPartida].getCentroY());
						// o vértice actual só é acrescentado se diferir do centro nas duas coordenadas
						if(last_vertice_x != ponto[pontoPartida].getCentroX() && last_vertice_y != ponto[pontoPartida].getCentroY()){
							 linhaEmProgresso.criarVertice(last_vertice_x, last_vertice_y);
						}						
					}
					
				}else {
					pontoDePartidaEmValidacao=false;
				}
			}else{				
				for(int k=0; k<numPontosActuais;k++){
					if(	ponto[k].temPixelDentroDoRaioDeInfluencia(last_vertice_x, last_vertice_y)	) {
						if (pontoChegada == -1) {
							if(pontoPartida==k){// regressa ao ponto de partida
								// Ending on the start point closes a loop that uses two of its
								// ends, so the point needs fewer than 2 connections.
								if (ponto[k].getNumLigacoes() < 2) {
									pontoChegada = k;
								}
							}
						}else{// significa que antes já havia ponto de chegada
							if(pontoChegada==k){
								if(distancia2pontos(ponto[pontoChegada].getCentroX(),ponto[pontoChegada].getCentroY(),last_vertice_x,last_vertice_y) > raioPonto*3){								
									// afastou-se do ponto de chegada: a linha termina no seu centro
									pontoPartida=-1;
									linhaEmProgresso.criarVertice(ponto[k].getCentroX(),ponto[k].getCentroY());
									pontoAlertaX = ponto[k].getCentroX();
									pontoAlertaY = ponto[k].getCentroY();
									tipoAlerta = 5;
									tracadoDeLinhaADecorrer = false;
									return;
								}
								
							}else{  // tocou num ponto diferente do ponto de chegada
								tipoAlerta = 5;
								tracadoDeLinhaADecorrer = false;
								return;
							}
						}
					}
				}								
			}

			if (linhaEmProgresso.getNumVertices() >= 498) { // significa que o jogador desenhou linha acima da capacidade máxima
				tracadoDeLinhaADecorrer = false;
				pontoAlertaX = linhaEmProgresso.getVerticeX(linhaEmProgresso.getNumVertices());
				pontoAlertaY = linhaEmProgresso.getVerticeY(linhaEmProgresso.getNumVertices());
				tipoAlerta = 3;
				return;
			}
		} // fim do ciclo de criação de vários vértices no desenho
	} // fim de criarSegmentosDoCaminho
	
	public void processaLinhaDesenhada(){
		// reduz a linha desenhada e, se não cruzar outras linhas, cria o novo
		// ponto, as novas linhas e identifica as áreas

		double pontoCaidoNaLinhaTerminaLinha = reduzLinhaDesenhada();
	
		// The stroke is kept only when reduzLinhaDesenhada returns a positive value and no line is
		// crossed. Start, arrival and the line in progress are reset only after a point is
		// created, so a rejected stroke leaves them unchanged.
		if (pontoCaidoNaLinhaTerminaLinha > 0) {

			if (!testaCruzamentoLinhas()) {
				int novoPontoCriado = CriaNovoPonto(pontoCaidoNaLinhaTerminaLinha);
				if (novoPontoCriado >= 0){
					//as linhas são criadas
					criaNovasLinhas(novoPontoCriado);
					// identificar se criou nova área
					area_identificacaoDeAreaPorPonto();
					// reinicia o estado para o próximo traço
					pontoPartida = -1;
					pontoChegada = -1;
					linhaEmProgresso.setNumVertices(0);
				}
			}
		}		
	} // fim do processaLinhaDesenhada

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

        // Too few vertices to rebuild both ends, or none reached the end point. The alert X is set
        // to minus the influence radius.
        if (linhaEmProgresso.getNumVertices() < 6 || remVert2 == 0) {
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


        int indiceBaixoEsq = Math.max(index1 + 1, 4);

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
        // so they start at index 4; indiceOrig starts at 4 or later, so it stays at or ahead of
        // indiceSeg and each vertex is read before it is overwritten.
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
                x[0] = calculaCorrecaoDeAnguloParaUmaLinha(angleD1, pontoPartida, 0, anguloMinimoEntreLinhas);
                x[0] = calculaCorrecaoDeAnguloParaUmaLinha(x[0], pontoPartida, 1, anguloMinimoEntreLinhas);
            }

            if (numLigacoesEmPtoChegada == 0)
                x[3] = angleD6;
            else
            if (numLigacoesEmPtoChegada == 1) {
                x[3] = calculaCorrecaoDeAnguloParaUmaLinha(angleD6, pontoChegada, 0, 0.8377580409572781);
            } else if (numLigacoesEmPtoChegada == 2) {
                x[3] = calculaCorrecaoDeAnguloParaUmaLinha(angleD6, pontoChegada, 0, anguloMinimoEntreLinhas);
                x[3] = calculaCorrecaoDeAnguloParaUmaLinha(x[3], pontoChegada, 1, anguloMinimoEntreLinhas);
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

        double anguloLimite = anguloMinimoEntreLinhas;

        double anguloDaLinhaExistente = calculaAnguloDaLinhaExistente(pontoPartida, 0);
        double erro = angleD1 - anguloDaLinhaExistente;
        double errosoma = Math.abs(erro);
        double signalerro = Math.signum(erro);

        if (errosoma > Math.PI) {
            errosoma = 2 * Math.PI - errosoma;
            signalerro = -signalerro;
        }

        double erro0 = errosoma;

        double erro3 = angleD6 - anguloDaLinhaExistente;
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
                    x[0] = anguloDaLinhaExistente - anguloLimite * signalerro3r0;

                    if (x[0] < 0) x[0] += 2 * Math.PI;
                    if (x[0] > 2 * Math.PI) x[0] -= 2 * Math.PI;
                    erro3r0b = Math.abs(x[0] - x[3]);
                }
                if (erro3r0b < anguloLimite) x[3] = x[0] - anguloLimite * signalerro3r0;
            } else {
                if (errosoma3 < anguloLimite) {
                    x[3] = anguloDaLinhaExistente + anguloLimite * signalerro3r0;

                    if (x[3] < 0) x[3] += 2 * Math.PI;
                    if (x[3] > 2 * Math.PI) x[3] -= 2 * Math.PI;
                    erro3r0b = Math.abs(x[0] - x[3]);
                }
                if (erro3r0b < anguloLimite) x[0] = x[3] + anguloLimite * signalerro3r0;
            }
        } else {
            if (erro0 < anguloLimite) {
                x[0] = anguloDaLinhaExistente + anguloLimite * signalerro3r0;
            }
            if (errosoma3 < anguloLimite) {
                x[3] = anguloDaLinhaExistente + anguloLimite * signalerro3;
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

	/**
	 * Returns true on the first hit, with tipoAlerta 0 for a self-crossing and 1 for touching a
	 * drawn line or one of the line's own vertices.
	 */
	private boolean  testaCruzamentoLinhas(){
		int c;
		// getNumVertices() is read as the last vertex index: every loop here goes up to it
		// inclusive, so segment x runs from vertex x-1 to vertex x.
		int ultimoVerticAlinhaNova= linhaEmProgresso.getNumVertices();
		int numVerticesLinhaEmProgresso=linhaEmProgresso.getNumVertices();
		
		int j, h;

        boolean bIntersects;
        float  da1, ha1, da2, ha2, db1, hb1;
        int x,y;
        
        int cX1Linha, cY1Linha, cX2Linha, cY2Linha,
        cX1LinhaTeste, cY1LinhaTeste, cX2LinhaTeste, cY2LinhaTeste,
        commonVertices
        ;
        Point ptIntersection = new Point();
        Point ptA1 = new Point();
        Point ptA2 = new Point();
        
        Point ptA2Linha1= new Point();
        Point ptB1 = new Point();
        Point ptB2 = new Point();

        ptA2Linha1.set(linhaEmProgresso.getVerticeX(ultimoVerticAlinhaNova), linhaEmProgresso.getVerticeY(ultimoVerticAlinhaNova));

 		for (x = 1; x <= numVerticesLinhaEmProgresso; x++) { 	//analisa segmentos de linha somente novos
        	cX1Linha=linhaEmProgresso.getVerticeX(x-1);
    		cY1Linha=linhaEmProgresso.getVerticeY(x-1);
    		cX2Linha=linhaEmProgresso.getVerticeX(x);
    		cY2Linha=linhaEmProgresso.getVerticeY(x);
    		ptA1.set(cX1Linha, cY1Linha);
    		ptA2.set(cX2Linha, cY2Linha);
    		da1= CalculaMdaEquacaoSegmento(cX1Linha, cY1Linha, cX2Linha, cY2Linha);
        	ha1= CalculaHdaEquacaoSegmento(da1, cX1Linha, cY1Linha,cX2Linha);
    		for (y= x+1; y <= numVerticesLinhaEmProgresso; y++) {
        	    cX1LinhaTeste=linhaEmProgresso.getVerticeX(y-1);
        		cY1LinhaTeste=linhaEmProgresso.getVerticeY(y-1);
        		cX2LinhaTeste=linhaEmProgresso.getVerticeX(y);
        		cY2LinhaTeste=linhaEmProgresso.getVerticeY(y);	//esta é a 2ª recta
        		ptB1.set(cX1LinhaTeste, cY1LinhaTeste);
        		ptB2.set(cX2LinhaTeste, cY2LinhaTeste);
        		
                da2= CalculaMdaEquacaoSegmento(cX1LinhaTeste, cY1LinhaTeste, cX2LinhaTeste, cY2LinhaTeste);
            	ha2= CalculaHdaEquacaoSegmento(da2, cX1LinhaTeste, cY1LinhaTeste,cX2LinhaTeste);
            	// se cruza no ponto final da linha nova com o ponto inicial da linha de teste
            	if (ptA2.equals(ptB1) && (x+1) !=y){
            		tipoAlerta =1;
            		pontoAlertaX =ptA2.x;
            		pontoAlertaY =ptA2.y;
            		return true;
            	}
            	//se cruza no ponto inicial da ponto nova com o ponto fim da nova linha
            	if (ptA1.equals(ptB2) && (pontoPartida != pontoChegada )){
            		tipoAlerta =1;
            		pontoAlertaX =ptA1.x;
            		pontoAlertaY =ptA1.y;
            		return true;
                }
            bIntersects=analisaCruzamento(da1,ha1,da2,ha2,cX1Linha,cY1Linha,cX2Linha,cY2Linha,cX1LinhaTeste,cY1LinhaTeste,cX2LinhaTeste,cY2LinhaTeste);
        	if (bIntersects == true){
        		ptIntersection.set(pontoAlertaX, pontoAlertaY);
	        	commonVertices = 0;
				if (ptA1.equals(ptB2) && ptA2Linha1.equals(ptB2)){		// linha fechada: o primeiro segmento toca no ultimo
					if (x==1 && y==numVerticesLinhaEmProgresso){
					commonVertices=1;
					}
				}
				if (ptA2.equals(ptB1) && (x+1)==y ){			// segmentos consecutivos partilham o vertice
					commonVertices=1;
				}
				// Any other crossing is a real intersection; pontoAlertaX/Y were already set by
				// analisaCruzamento.
				if (commonVertices == 0){
					tipoAlerta =0;
					return true;
				}
        	}
    		}
    		// Inside the x loop, so each new segment is tested against every segment of every
    		// drawn line.
    		for (c=0; c<numLinhasDesenhadas; c++){
    			for (h=1;h<=this.linha[c].getNumVertices();h++){
					j=h-1;
					cX1LinhaTeste=this.linha[c].getVerticeX(j);
					cY1LinhaTeste=this.linha[c].getVerticeY(j);
					cX2LinhaTeste=this.linha[c].getVerticeX(h);
					cY2LinhaTeste=this.linha[c].getVerticeY(h);
					ptB1.set(cX1LinhaTeste, cY1LinhaTeste);
	        		ptB2.set(cX2LinhaTeste, cY2LinhaTeste);
		        	
		        	    // Drawn lines start and end on point centres, so the new line's two ends
		        	    // share vertices with them there.
		        	    if ( ( (x == 1) && (ptA1.equals(ptB1)  || ptA1.equals(ptB2)) ) || ( (x == numVerticesLinhaEmProgresso) && (ptA2.equals(ptB1) || ptA2.equals(ptB2)) ) ) { 
		        	    	// os extremos da linha nova podem tocar nas linhas ja ligadas aos pontos de partida e chegada
		        	    }else{
		        	    	if ( ptA1.equals(ptB1)  || ptA1.equals(ptB2) ){
			            		tipoAlerta =1;
			            		pontoAlertaX =ptA1.x;
			            		pontoAlertaY =ptA1.y;
			            		return true;
		        	    	}else{
		        	    		if ( ptA2.equals(ptB1) || ptA2.equals(ptB2) ){
				            		tipoAlerta =1;
				            		pontoAlertaX =ptA2.x;
				            		pontoAlertaY =ptA2.y;
					            	return true;
		        	    		}else{
						            db1= CalculaMdaEquacaoSegmento(cX1LinhaTeste, cY1LinhaTeste, cX2LinhaTeste, cY2LinhaTeste);
						        	hb1= CalculaHdaEquacaoSegmento(db1, cX1LinhaTeste, cY1LinhaTeste,cX2LinhaTeste);
						            bIntersects=analisaCruzamento(da1,ha1,db1,hb1,cX1Linha,cY1Linha,cX2Linha,cY2Linha,cX1LinhaTeste,cY1LinhaTeste,cX2LinhaTeste,cY2LinhaTeste);
						        	if (bIntersects == true) {
							            	// pontoAlertaX/Y keep the crossing point found by
							            	// analisaCruzamento.
							            	tipoAlerta =1;
						            	return true;
						        	}
		        	    		}
		        	    	}
		        	    }
				}
    		}
 		}
		return false;
  }
  
  private boolean  analisaCruzamento (float da1, float ha1, float da2, float ha2, 
		  int cX1Linha, int cY1Linha, int cX2Linha, int cY2Linha,
		  int cX1LinhaTeste, int cY1LinhaTeste, int cX2LinhaTeste, int cY2LinhaTeste){
	  boolean resultadoTeste=false;
	  float x,y;
	  int inicioX1Linha=Math.min(cX1Linha,cX2Linha);
	  int fimX1Linha=Math.max(cX1Linha,cX2Linha);
	  int inicioY1Linha=Math.min(cY1Linha,cY2Linha);
	  int fimY1Linha=Math.max(cY1Linha,cY2Linha);
	  int inicioX1LinhaTeste=Math.min(cX1LinhaTeste,cX2LinhaTeste);
	  int fimX1LinhaTeste=Math.max(cX1LinhaTeste,cX2LinhaTeste);
	  int inicioY1LinhaTeste=Math.min(cY1LinhaTeste,cY2LinhaTeste);
	  int fimY1LinhaTeste=Math.max(cY1LinhaTeste,cY2LinhaTeste);

		  if((cX1Linha == cX2Linha) && (cX1LinhaTeste == cX2LinhaTeste) ){	// 2 segmentos paralelos na vertical
			  // Vertical segments 0 or 1 pixel apart count as overlapping, while the horizontal
			  // case below needs the same y.
			  if( ( Math.abs(cX1Linha - cX1LinhaTeste)  <2 ) && (inicioY1Linha <= fimY1LinhaTeste) && (fimY1Linha >= inicioY1LinhaTeste) ){
				 	// The alert marks the new segment's start, not the overlap itself.
				 	this.pontoAlertaX =cX1Linha;
					this.pontoAlertaY =cY1Linha;
					resultadoTeste = true;
			  }
		  }else{
			  if((cY1Linha == cY2Linha) && (cY1LinhaTeste == cY2LinhaTeste) ){	// 2 segmentos paralelos na horizontal
				  if( (cY1Linha == cY1LinhaTeste) && (inicioX1Linha <= fimX1LinhaTeste) && (fimX1Linha >= inicioX1LinhaTeste) ){
					 	this.pontoAlertaX =cX1Linha;
						this.pontoAlertaY =cY1Linha;
						resultadoTeste = true;
				  }
			  }else{	//se uma linha for paralela ao eixo de uma coordenada  e a outra for à outra coordenada
				 if((cY1Linha == cY2Linha) && (cX1LinhaTeste == cX2LinhaTeste) ){	// 2 segmentos perpendiculares, um na horizontal outro na vertical
					x=cX1LinhaTeste;
					y=cY1Linha;
					if ((inicioX1Linha <= x) && (fimX1Linha >= x)){
						  if((inicioY1LinhaTeste <= y) && (fimY1LinhaTeste >= y)){
							  	this.pontoAlertaX =(int) x;
								this.pontoAlertaY =(int) y;
								resultadoTeste = true;
					      }
					}
				 }else{	
					if((cX1Linha == cX2Linha) && (cY1LinhaTeste == cY2LinhaTeste) ){	// 2 segmentos perpendiculares, um na vertical outro na horizontal
						x=cX1Linha;
						y=cY1LinhaTeste;
						if ((inicioY1Linha <= y) && (fimY1Linha >= y)){
							  if((inicioX1LinhaTeste <= x) && (fimX1LinhaTeste >= x)){
								  	this.pontoAlertaX =(int) x;
									this.pontoAlertaY =(int) y;
									resultadoTeste = true;
						      }
						}
					 }else{	//se uma linha for paralela a um dos eixos e a outra linha não
						if(cX1Linha == cX2Linha){//linha nova vertical e linho obliqua
							x=cX1Linha;
							// y is truncated to whole pixels before the range check.
							y=(int) ((da2*x) + ha2);
							
							if((y >= inicioY1Linha) && (y <= fimY1Linha)){
							   	 if(( x >= inicioX1LinhaTeste) && (x <= fimX1LinhaTeste)){
							   		this.pontoAlertaX =(int) x;
									this.pontoAlertaY =(int) y;
									resultadoTeste = true;
							   	 }							
							}
						}else{
					  		if(cX1LinhaTeste == cX2LinhaTeste){//linha teste vertical e linho obliqua
					  			x=cX1LinhaTeste;
								y=(int) ((da1*x) + ha1);
								
								if((y >= inicioY1LinhaTeste) && (y <= fimY1LinhaTeste)){
								   	 if(( x >= inicioX1Linha) && (x <= fimX1Linha)){
								   		this.pontoAlertaX =(int) x;
										this.pontoAlertaY =(int) y;
										resultadoTeste = true;
								   	 }							
								}
					  		}else{
					  			if(cY1Linha == cY2Linha){//linha nova horizontal e linho obliqua
					  				y=cY1Linha;
									// da2 is non-zero here: a horizontal or vertical test segment
									// was taken by an earlier branch.
									x=(int) ((y-ha2)/da2);
									
									if((y >= inicioY1LinhaTeste) && (y <= fimY1LinhaTeste)){
									   	 if(( x >= inicioX1Linha) && (x <= fimX1Linha)){
									   		this.pontoAlertaX =(int) x;
											this.pontoAlertaY =(int) y;
											resultadoTeste = true;
									   	 }							
									}
						  		}else{
						  			if(cY1LinhaTeste == cY2LinhaTeste){//linha teste horizontal e linho obliqua
						  				y=cY1LinhaTeste;
										// da1 is non-zero here for the same reason: the new
										// segment cannot be horizontal or vertical in this branch.
										x=(int) ((y-ha1)/da1);
										
										if((y >= inicioY1Linha) && (y <= fimY1Linha)){
										   	 if(( x >= inicioX1LinhaTeste) && (x <= fimX1LinhaTeste)){
										   		this.pontoAlertaX =(int) x;
												this.pontoAlertaY =(int) y;
												resultadoTeste = true;
										   	 }							
										}
							  		}else{	//caso onde nenhuma das rectas é horizontal ou vertical
							  			// The formula below divides by da1 - da2, so equal
							  			// slopes are settled here; only a shared intercept
							  			// with overlapping x ranges counts.
							  			if(da1 == da2 ){	// caso onde os declives sao iguais, para evitar o erro de diviso por zero
							  				if (ha1 == ha2 ){
							  					if( (inicioX1Linha <= fimX1LinhaTeste) && (fimX1Linha >= inicioX1LinhaTeste) ){
												 	this.pontoAlertaX =cX1Linha;
													this.pontoAlertaY =cY1Linha;
													resultadoTeste = true;
							  					}
							  				}
							  			}else{
							  				// Solves da1·x + ha1 = da2·x + ha2, the same form used
							  				// above for y; y = x and y = -x + 10 meet at x = 5, y
							  				// = 5.
							  				x=(ha2-ha1)/(da1-da2);
							  				y=da1*x + ha1;
							  				// cada segmento e testado no eixo em que tem maior extensao
							  				boolean dentroLinha;
							  				// Each segment is range-checked on the axis it spans
							  				// more, where the float intersection is least
							  				// sensitive to rounding; a steep segment has an x
							  				// range so narrow that a fraction of a pixel could
							  				// miss it.
							  				if ((fimX1Linha - inicioX1Linha) > (fimY1Linha - inicioY1Linha)){
							  					dentroLinha = (x >= inicioX1Linha) && (x <= fimX1Linha);
							  				}else{
							  					dentroLinha = (y >= inicioY1Linha) && (y <= fimY1Linha);
							  				}
							  				boolean dentroLinhaTeste;
							  				if ((fimX1LinhaTeste - inicioX1LinhaTeste) > (fimY1LinhaTeste - inicioY1LinhaTeste)){
							  					dentroLinhaTeste = (x >= inicioX1LinhaTeste) && (x <= fimX1LinhaTeste);
							  				}else{
							  					dentroLinhaTeste = (y >= inicioY1LinhaTeste) && (y <= fimY1LinhaTeste);
							  				}
							  				if (dentroLinha && dentroLinhaTeste){
												 	this.pontoAlertaX =(int)x;
													this.pontoAlertaY =(int)y;
													resultadoTeste = true;
								   	 		}
							  			}
							  		}
								}
					  		}
						}
					}
				 }
			  }
		  }
		  return resultadoTeste;
  }
  
  /**
   * Returns the index of the vertex where the point was placed, or -1 with tipoAlerta 4 when no
   * vertex qualifies.
   */
  private int CriaNovoPonto(double comprimento){
	  int anguloCriadoEntreLinhas = -1;
	  int c;
	  int d;
	  int vCentroPontoX,vCentroPontoY;
	  double a =0;
	  double compriemntoLinhaProgresso = comprimento;
	  double distanciaPontoCriado;
	  Point ptSegA2= new Point();
	  int indice= -1;
      // Stops at the first segment where the running length reaches comprimento, then takes its
      // nearer end: lengths 10, 10, 10 with comprimento 15 stop at c=2 with a=20; an overshoot of
      // 5 is not over 5, so indice=2.
      for (c=1; c<linhaEmProgresso.getNumVertices() && (indice == -1); c++){
    	  ptSegA2.set(linhaEmProgresso.getVerticeX(c), linhaEmProgresso.getVerticeY(c));
    	  distanciaPontoCriado= distancia2pontos(ptSegA2.x, ptSegA2.y, linhaEmProgresso.getVerticeX(c-1), linhaEmProgresso.getVerticeY(c-1));
    	  a = a + distanciaPontoCriado;
  		if (a >= compriemntoLinhaProgresso) {
			if ((a - compriemntoLinhaProgresso) > distanciaPontoCriado / 2)
				indice = c - 1;
			else
				indice = c;
        }
      }
      this.pontoAlertaX =linhaEmProgresso.getVerticeX(indice);
      this.pontoAlertaY =linhaEmProgresso.getVerticeY(indice);
      // Vertices 0 to 2 and the last three are never chosen, keeping the new point away from the
      // line's ends.
      int limiteInferior = 3;
      int limiteSuperior = (linhaEmProgresso.getNumVertices()-3);
      int indiceTeste = indice;
      boolean ok = false, limiteInferiorAtravessado=false, limiteSuperiorAtravessado=false;
      int aumento=0, contadorAlternancia =-1,incrementoIndice=0;
      // procura alternadamente para cada lado do indice (0, +1, -1, +2, ...) um vertice afastado dos pontos existentes
      while((ok == false) && ((limiteInferiorAtravessado==false) || (limiteSuperiorAtravessado==false))){
		indiceTeste =indice+incrementoIndice;
		aumento++;
		contadorAlternancia=contadorAlternancia*-1;
		incrementoIndice=incrementoIndice+(contadorAlternancia*aumento);
    	// Reaching or passing a limit marks that side exhausted; the loop ends once both sides
    	// are, leaving ok false.
    	if (indiceTeste <= limiteInferior){
    		limiteInferiorAtravessado =true;
    	}
    	if (indiceTeste >= limiteSuperior){
    		limiteSuperiorAtravessado=true;
    	}
	    if ((indiceTeste >=limiteInferior) && (indiceTeste <= limiteSuperior) ) {
	    	ok = true;
	    	vCentroPontoX=linhaEmProgresso.getVerticeX(indiceTeste);
    		vCentroPontoY=linhaEmProgresso.getVerticeY(indiceTeste);
	    	for (d=0; d<numPontosActuais; d++){
	    		distanciaPontoCriado= distancia2pontos(vCentroPontoX, vCentroPontoY, ponto[d].getCentroX(), ponto[d].getCentroY());
    			// Rejects the vertex if any existing point centre is closer than three radii; with
    			// raioPonto 10 it needs 30 or more.
    			if (distanciaPontoCriado < (raioPonto * 3) ){
    				ok = false;
    	  		}
    		}
        }
    }
  
      if (ok == true){	//se o ponto for criado num sitio valido
	      tipoAlerta =-1;
	      // A negative x puts the alert position left of the view's origin.
	      this.pontoAlertaX=-1*raioPonto;
	      ponto[numPontosActuais].reiniciaPonto();

	      ponto[numPontosActuais].setNovoPonto(linhaEmProgresso.getVerticeX(indiceTeste), linhaEmProgresso.getVerticeY(indiceTeste), raioPonto, paintPontoActivo);
	      
		  area[0].adicionaPontoDentroDoPerimetroDaArea(numPontosActuais);
		  area[0].adicionarPontoAArea(numPontosActuais);
		  // Increment last: setNovoPonto and area[0] take the pre-increment value as the new
		  // point's index, and criaNovasLinhas reads it back as numPontosActuais - 1.
		  numPontosActuais++;
		  anguloCriadoEntreLinhas=indiceTeste;
	  }else{
		  tipoAlerta =4;
	  }
    return anguloCriadoEntreLinhas;
  }
  
	/**
	 * Splits linhaEmProgresso at the new point into two stored lines, pontoPartida to new point
	 * and new point to pontoChegada, coloured for the player who moved; each move adds two entries
	 * to linha.
	 */
	private void criaNovasLinhas(int anguloCriadoEntreLinhas){
		  Paint corLinha;
		  if (primeiroJogadorActivo == true){		// se é o primeiro jogador a jogar
			  corLinha=paintLinhaPrimeiroJogador;   
		  }else{
			  corLinha=paintLinhaSegundoJogador;
		  }
	      // The turn passes only after the colour was taken from the player who moved.
	      primeiroJogadorActivo = !primeiroJogadorActivo ;
	      int vCentroPontoX,vCentroPontoY;													//coordenadas do centro do ponto
	      double distanciaEntreVerticelinhaEVerticeponto;
		  int indiceUltimoPontoCriado= (numPontosActuais - 1);
		  vCentroPontoX=ponto[indiceUltimoPontoCriado].getCentroX();
		  vCentroPontoY=ponto[indiceUltimoPontoCriado].getCentroY();
		  // recua na linha em progresso ate sair do raio de influencia do ponto criado
		  int indiceAntesDoPonto = anguloCriadoEntreLinhas;
		  distanciaEntreVerticelinhaEVerticeponto=distancia2pontos(linhaEmProgresso.getVerticeX(anguloCriadoEntreLinhas), linhaEmProgresso.getVerticeY(anguloCriadoEntreLinhas),vCentroPontoX, vCentroPontoY);
		  // Walks back to the last vertex outside raioDeInfluenciaDoPonto; this relies on the
		  // line's start lying outside that radius, or the index would go below 0.
		  while(distanciaEntreVerticelinhaEVerticeponto<(raioDeInfluenciaDoPonto)){
			  indiceAntesDoPonto--;
			  distanciaEntreVerticelinhaEVerticeponto=distancia2pontos( linhaEmProgresso.getVerticeX(indiceAntesDoPonto), linhaEmProgresso.getVerticeY(indiceAntesDoPonto), vCentroPontoX, vCentroPontoY);
		  }
		  Point pt1 = new Point();
		  pt1.set(linhaEmProgresso.getVerticeX(indiceAntesDoPonto+1), linhaEmProgresso.getVerticeY(indiceAntesDoPonto+1));	//ponto1 é o ponto seguinte a aonde se interceptaram angulo1 de pontos criados
		  //consertar pt1 se intercecta ponto com raio de influencia
		  if((pt1.x == vCentroPontoX) && (pt1.y == vCentroPontoY)){
			  pt1.set(linhaEmProgresso.getVerticeX(indiceAntesDoPonto), linhaEmProgresso.getVerticeY(indiceAntesDoPonto));
		  }
		  // avanca na linha em progresso ate sair do raio de influencia do ponto criado
		  distanciaEntreVerticelinhaEVerticeponto=distancia2pontos(linhaEmProgresso.getVerticeX(anguloCriadoEntreLinhas), linhaEmProgresso.getVerticeY(anguloCriadoEntreLinhas), vCentroPontoX, vCentroPontoY);
		  // Walks forward to the first vertex outside the radius; this relies on the line's end
		  // lying outside it.
		  while(distanciaEntreVerticelinhaEVerticeponto<(raioDeInfluenciaDoPonto)){
			  anguloCriadoEntreLinhas++;
			  distanciaEntreVerticelinhaEVerticeponto=distancia2pontos( linhaEmProgresso.getVerticeX(anguloCriadoEntreLinhas), linhaEmProgresso.getVerticeY(anguloCriadoEntreLinhas), vCentroPontoX, vCentroPontoY);	
		  }
		  Point pt2 = new Point();
		  pt2.set(linhaEmProgresso.getVerticeX(anguloCriadoEntreLinhas-1), linhaEmProgresso.getVerticeY(anguloCriadoEntreLinhas-1));
		  //consertar angulo pt2 se intercecta ponto com raio de influencia
		  if((pt2.x == vCentroPontoX) && (pt2.y == vCentroPontoY)){
			  pt2.set(linhaEmProgresso.getVerticeX(anguloCriadoEntreLinhas), linhaEmProgresso.getVerticeY(anguloCriadoEntreLinhas));
		  }
			// The returned angles are at least 48° apart; pt1 and pt2 may be moved by the call.
			double[] angulosRelativosTemp=corrigeAngulosParaLinhasDoPontoCriado2(pt1, pt2);
		
			double ang1 = angulosRelativosTemp[0];
			double ang2 = angulosRelativosTemp[1];
			double difsrcang=ang1-ang2;	
			double angulosRelativos =  Math.abs(difsrcang);
			double sinal = Math.signum(difsrcang);
			if (angulosRelativos > Math.PI){													//se os angulos relativos são maiores do que 180 graus
				angulosRelativos = ( 2*Math.PI) - angulosRelativos;								//ajusta os angulos relativos para a diferencia minima entre os dois
				sinal=-sinal;																	// e inverte o seu sinal 
			}
			// anguloMinimoEntreLinhas is 24° in radians (2π/15); at 20° apart each angle shifts by 2°.
			if (angulosRelativos < anguloMinimoEntreLinhas ){														//se os angulos relativos são menores do que 24 graus	
				ang1 = ang1 - ((anguloMinimoEntreLinhas-angulosRelativos)/2)*sinal;		//decrementa angulo1 metade do que falta para os 24 graus
				ang2 = ang2 + ((anguloMinimoEntreLinhas-angulosRelativos)/2)*sinal;		//aumenta angulo2 metade do que falta para os 24 graus
			}

		    // Spoke ends sit raioPonto from the centre; y is subtracted, so angle 0 points up the
		    // screen: ang = π/2 with raioPonto 10 gives (cx+10, cy).
		    int coordenada1AnguloX = vCentroPontoX + (int) (raioPonto * Math.sin(ang1));	//coordenadas do angulo1
		    int coordenada1AnguloY = vCentroPontoY-  (int) (raioPonto * Math.cos(ang1));
		    int coordenada2AnguloX = vCentroPontoX + (int) (raioPonto * Math.sin(ang2));	//coordenadas do angulo2
		    int coordenada2AnguloY = vCentroPontoY-  (int) (raioPonto * Math.cos(ang2));
            linha[numLinhasDesenhadas].reiniciaLinha();
            linha[numLinhasDesenhadas].setCorLinha(corLinha);
            linha[numLinhasDesenhadas].setPontoInicio(pontoPartida);
            linha[numLinhasDesenhadas].setPontoFim(numPontosActuais - 1);
            ponto[pontoPartida].incrementaNumeroLigacoes(numLinhasDesenhadas,(numPontosActuais - 1));
            ponto[indiceUltimoPontoCriado].incrementaNumeroLigacoes(numLinhasDesenhadas,pontoPartida);
            linha[numLinhasDesenhadas].setNumVertices(-1);
            // Keeps vertices 0 through indiceAntesDoPonto, the last one outside the influence
            // radius; the part inside the radius is replaced by a spoke end at raioPonto from the
            // centre, then the centre itself.
            for (int c = 0; c<= indiceAntesDoPonto; c++){
            	linha[numLinhasDesenhadas].criarVertice(linhaEmProgresso.getVerticeX(c), linhaEmProgresso.getVerticeY(c));
            }
            linha[numLinhasDesenhadas].criarVertice(coordenada1AnguloX, coordenada1AnguloY);
            linha[numLinhasDesenhadas].criarVertice(vCentroPontoX,vCentroPontoY);
            numLinhasDesenhadas++;
            linha[numLinhasDesenhadas].reiniciaLinha();
            
            linha[numLinhasDesenhadas].setPontoInicio((numPontosActuais - 1));
            linha[numLinhasDesenhadas].setCorLinha(corLinha);
            ponto[indiceUltimoPontoCriado].incrementaNumeroLigacoes(numLinhasDesenhadas,pontoChegada);
            ponto[pontoChegada].incrementaNumeroLigacoes(numLinhasDesenhadas,(numPontosActuais - 1));
            linha[numLinhasDesenhadas].setPontoInicio(indiceUltimoPontoCriado);
            linha[numLinhasDesenhadas].setPontoFim(pontoChegada);
            linha[numLinhasDesenhadas].setNumVertices(-1);
            linha[numLinhasDesenhadas].criarVertice(vCentroPontoX, vCentroPontoY);
            linha[numLinhasDesenhadas].criarVertice(coordenada2AnguloX,coordenada2AnguloY);
            linha[numLinhasDesenhadas].criarVertice(coordenada2AnguloX,coordenada2AnguloY);
            // The loop stops before the last vertex, which is replaced below by the exact centre
            // of pontoChegada, so the stored line always ends on that point's centre.
            for (int c = anguloCriadoEntreLinhas; c< linhaEmProgresso.getNumVertices(); c++){
                    linha[numLinhasDesenhadas].criarVertice(linhaEmProgresso.getVerticeX(c), linhaEmProgresso.getVerticeY(c));
            }
            linha[numLinhasDesenhadas].criarVertice(ponto[pontoChegada].getCentroX(),ponto[pontoChegada].getCentroY());	//coordenadas do ponto destino
            numLinhasDesenhadas++;
  	}

  /**
   * Calcula os angulos dos dois pontos em relacao ao ultimo ponto criado e, se estiverem
   * a menos de 48 graus um do outro, afasta-os e move pt1 e pt2 para as novas posicoes.
   */
public double[] corrigeAngulosParaLinhasDoPontoCriado2(Point pt1, Point pt2) {
      int indiceUltimoPontoCriado;
      double anguloRelativoLinha1;
      double distanciaLinha1;
      double anguloRelativoLinha2;
      double distanciaLinha2;
      int vCentroPontoX;
      int vCentroPontoY;

			indiceUltimoPontoCriado =numPontosActuais -1;
			vCentroPontoX=ponto[indiceUltimoPontoCriado].getCentroX();
			vCentroPontoY=ponto[indiceUltimoPontoCriado].getCentroY();
			int pt1X = pt1.x;
			int pt1Y = pt1.y;
			anguloRelativoLinha1=calculaDeclive2Pixeis(vCentroPontoX, vCentroPontoY, pt1X, pt1Y);
			distanciaLinha1=distancia2pontos(vCentroPontoX, vCentroPontoY, pt1X, pt1Y);
			int pt2X = pt2.x;
			int pt2Y = pt2.y;
			anguloRelativoLinha2=calculaDeclive2Pixeis(vCentroPontoX, vCentroPontoY, pt2X, pt2Y);
			distanciaLinha2=distancia2pontos(vCentroPontoX, vCentroPontoY, pt2X, pt2Y);
			
            double difsrcang=anguloRelativoLinha2-anguloRelativoLinha1;	
            double angulosRelativos =  Math.abs(difsrcang);
            double sinal = Math.signum(difsrcang);
            // Wrapped case: 350° and 10° give 340°, read as 20° with the sign flipped, so the same
            // correction gives 336° and 24°.
            if (angulosRelativos > Math.PI){													//se os angulos relativos são maiores do que 180 graus
                    angulosRelativos = ( 2*Math.PI) - angulosRelativos;					//ajusta os angulos relativos para a diferencia minima entre os dois
                    sinal=-sinal;																// e inverte o seu sinal 
            }
            // 0.8377580409572781 is 48° in radians (4π/15). Angles 10° and 30° are 20° apart; the
            // correction of 14° moves them to -4° and 44°.
            if (angulosRelativos < 0.8377580409572781 ){										//se os angulos relativos são menores do que 48 graus
                   double correcao = ((0.8377580409572781-angulosRelativos)/2)*sinal;			//metade do que falta para os 48 graus
                   anguloRelativoLinha1 = anguloRelativoLinha1 - correcao;
                   anguloRelativoLinha2 = anguloRelativoLinha2 + correcao;
                   // Moved points keep their distance from the centre and only turn around it.
                   int coordenada1AnguloX = vCentroPontoX + (int) (Math.sin(anguloRelativoLinha1) * distanciaLinha1);	//coordenadas do angulo1
                   int coordenada1AnguloY = vCentroPontoY-  (int) (distanciaLinha1 * Math.cos(anguloRelativoLinha1));
                   int coordenada2AnguloX = vCentroPontoX + (int) (Math.sin(anguloRelativoLinha2) * distanciaLinha2);	//coordenadas do angulo2
                   int coordenada2AnguloY = vCentroPontoY-  (int) (distanciaLinha2 * Math.cos(anguloRelativoLinha2));
                   pt1.set(coordenada1AnguloX, coordenada1AnguloY);
                   pt2.set(coordenada2AnguloX, coordenada2AnguloY);
            }
        return new double[] { anguloRelativoLinha1,  anguloRelativoLinha2};
  }
	
	private float CalculaMdaEquacaoSegmento(int cX1Linha,int cY1Linha,int cX2Linha,int cY2Linha){
		float da;
		  // Axis-aligned segments get 0; analisaCruzamento tests those by coordinates first, so
		  // this 0 never reaches a division. (0,0)-(4,2) gives 0.5.
		  if(cX1Linha != cX2Linha && cY1Linha != cY2Linha) {
			  da=     (1f* (cY2Linha - cY1Linha) / (cX2Linha - cX1Linha) ); 
		  }else{
			  da=0; 
		  }
		return da;
	}

/*******************************************************************************
* Function:     AnalisaMensagemDeJogadaAndroid
* Desliga o aviso de jogada do jogador android quando o toque cai na zona prevista
* *****************************************************************************/
	public void AnalisaMensagemDeJogadaAndroid() {
			// The touch must be at least ten radii from both side edges and inside the Y band:
			// raioPonto 10 on a width of 480 allows x from 100 to 380.
			if (pixelToqueX >= (raioPonto * 10) && pixelToqueX <= (largEcr - (raioPonto * 10))
					&& pixelToqueY >= inicioYDeDesligarAlertaDeJogadaAndroid
					&& pixelToqueY <= fimYDeDesligarAlertaDeJogadaAndroid) {
				avisoDeJogadaAndroid = false;
			}
	}

} // fim da View
