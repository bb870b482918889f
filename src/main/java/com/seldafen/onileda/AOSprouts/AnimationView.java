package com.seldafen.onileda.AOSprouts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import java.text.DecimalFormat;

public class AnimationView extends View {

    /**
     * Static, so the point count survives a new view and is shared between views.
     */
    static int numPontosIniciais = 3;
    static int numPontosActuais = numPontosIniciais;

	//tipoDeJogador //0 = jogador humano; 1 = Android
	final static int[] tipoDeJogador = new int[] {1, 0};
    private Context cnt;
    final static double pi = 3.141592653589793,
      anguloMinimoEntreLinhas = 0.41887902047863906;
    static boolean jogadaAndroid = false, dimensoesLidas = false;
	static int tipoPonteiro = 2; // 0: sem ponteiro; 1: ponteiro pequeno; 2: ponteiro grande
	static int raioPonto,raioDeInfluenciaDoPonto;
    final static Ponto[] ponto = new Ponto[41];//array de pontos
    static int modoActivo;
	public static final Paint paintTESTE = new Paint();
	public static final Paint paintConfiguracoesRectangulo = new Paint();
	public static final Paint paintConfiguracoesTexto = new Paint();
	public static final Paint paintPonteiro = new Paint();
	public static final Paint paintPonteiroCirculo = new Paint();
	public static final Paint paintPonteiroAreaNaoUtil = new Paint();
	public static final Paint paintPonteiroAreaNaoUtilBarra = new Paint();
	public static final Paint paintPontoActivo = new Paint();
	public static final Paint paintPontoInactivo = new Paint();
	public static final Paint paintPontoPartida = new Paint();
	public static final Paint paintPontoChegada = new Paint();
	public static final Paint paintPontosDaJogadaAndroid = new Paint();
	public static final Paint paintPontoAlerta = new Paint();
	public static final Paint paintTextoAlerta = new Paint();
	public static final Paint paintRectanguloAlerta = new Paint();
	public static Paint paintLinhaEmProgresso = new Paint();
	public static final Paint paintLinhaSemCor = new Paint();
	public static Paint paintLinhaPrimeiroJogador = new Paint();
	public static Paint paintLinhaSegundoJogador = new Paint();
	public static final Paint paintLinhaPrimeiroJogadorHumano= new Paint();
	public static final Paint paintLinhaSegundoJogadorHumano= new Paint();
	public static final Paint paintLinhaJogadorAndroid= new Paint();
	public static final Paint paintCorFundo = new Paint();
	public static final Paint paintWhi = new Paint();
	public static final Paint paintYe = new Paint();
	public static final Paint paintRed = new Paint();
	
	private int largEcr;
	private int altEcr;
	private int altMenu;
    int inicioYDeDesligarAlertaDeJogadaAndroid, fimYDeDesligarAlertaDeJogadaAndroid;
	private int dimensaoMinimaSegmento;//este valor será raioPonto
    int pixelToqueX, pixelToqueY, contador, segmentoDePartidaX,
		segmentoDePartidaY, segmentoDeChegadaX, segmentoDeChegadaY;

	double decliveDePartidaDaJogadaAndroid,decliveDeChegadaDaJogadaAndroid;
    boolean pontoDePartidaEmValidacao=true, terminarJogoDisponivel=false, terminarJogoPedido=false,
		mostraMensagemLongaDuracao=false, areaParaSegmentar=false, areaParaSegmentar203definida=false, novaAreaCriada=false;

    long tempoInicio = System.currentTimeMillis();

	String linhasDoPerimetroParaArea203="", pontosDoPerimetroParaArea203="";

	int espacoDisponivelMensagem;
	
	public AnimationView(Context cnt_) {
        super(cnt_);
        initMyView();
        cnt = cnt_;
    }
    public AnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMyView();
    }
    public AnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMyView();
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
		posicoesDosPontosIniciais = "";//este texto vai guardar a posicao de todos os pontos iniciais
		StringBuilder sb = new StringBuilder();
		// The string is rebuilt here, so the block checked below always starts with "x". Positions
		// are therefore recomputed from the current screen size on every call.
		for (int i = 0; i < 200; ++i) sb.append("x-----------");
		posicoesDosPontosIniciais = sb.toString();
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
		// Reads back the block just written, in the same order, so point i gets the i-th stored
		// position.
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
    
    static String posicoesDosPontosIniciais="";
    /**
     * A value of 1000000 or more yields more than 6 characters.
     */
    final DecimalFormat formato6digitos = new DecimalFormat("000000");//Devolve sempre uma string com 6 caracteres (pondo um 0 à esquerda, se necessário)
	final DecimalFormat formato2digitos = new DecimalFormat("00");

	private int numLinhasDesenhadas = 0;
	final Linha[] linha = new Linha[58];//array de linhas
	final Area[] area = new Area[25];//array de areas
	/**
	 * Area 0 encloses all the others, so counting starts at 1.
	 */
	int numAreasRegistadas=1;//a área 0 é a que engloba todas as outras
	final Area areaParaTestes = new Area();
	final Linha linhaEmProgresso = new Linha();
	boolean movimentoDeColocacaoDePontoValido=true;
	int pontoDeBloqueioDeMovimento=-1, menuPosicaoEsquerda=0, menuPosicaoCentro=0, menuPosicaoDireita=0;
	boolean avisoDeJogadaAndroid = true;
	boolean linhasColoridas = true;
	boolean primeiroJogadorActivo = true;
	private int pontoPartidaJogadaAndroid = -1;
	private int pontoChegadaJogadaAndroid = -1;
	private boolean desenhaPonteiro=false; 
	private int pontoAlertaX=0; 
    private int pontoAlertaY=0;
    private int tipoAlerta=-1;
	private boolean tracadoDeLinhaADecorrer=false;
	private int pontoPartida=-1;
	private int pontoChegada=-1;
	private final Paint paintTextoAjuda = new Paint();
	private final Paint paintBarraDeOpcoes = new Paint();
	private final Paint paintYe2 = new Paint();
	private final Paint paintSegmentosDaJogadaAndroid = new Paint();
	private final Paint paintGre = new Paint();

	/**
	 * Filled while fields initialise, after super() has run, so getContext() already returns the
	 * context passed to every constructor, including those that leave cnt unset.
	 */
	final String[] alertas = new String[]{getContext().getString(R.string.alerta0), getContext().getString(R.string.alerta1), getContext().getString(R.string.alerta2), getContext().getString(R.string.alerta3), getContext().getString(R.string.alerta4), getContext().getString(R.string.alerta5), getContext().getString(R.string.alerta6), getContext().getString(R.string.canceleOJogo), getContext().getString(R.string.useMenosPontos)};

	String ultimoTextoDaMensagem="";
	boolean reiniciarConfirmado=false, jogoTerminado=false;

}
