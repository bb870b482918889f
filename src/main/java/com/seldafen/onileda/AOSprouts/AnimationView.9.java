package com.seldafen.onileda.AOSprouts;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;

public class AnimationView extends View {
	private int largEcr;	// valores para não sair fora dos limites no ecrâ
	
	private int numLinhasDesenhadas = 0;
	static int raioPonto;										// raio dos pontos para fazer todos os calculos dos pontos e areas
	/**
	 * Each created point adds two entries here, so linha fills twice as fast as ponto.
	 */
	final Linha[] linha = new Linha[58];
	final Area[] area = new Area[25];
	final Linha linhaEmProgresso = new Linha();
	/**
	 * Starts at 3 and grows by one per created point, so it is also the next free index in ponto.
	 */
	static int numPontosActuais = 3;								// número de pontos em jogo (aumenta cada vez que se faz uma ligação
	static int raioDeInfluenciaDoPonto;								// distancia desde o centro do ponto até uma linha tocar-lhe quando for para criar um novo ponto
	static final Ponto ponto[] = new Ponto[41];
	public static final Paint paintPontoActivo = new Paint();
	public static Paint paintLinhaPrimeiroJogador = new Paint();
	public static Paint paintLinhaSegundoJogador = new Paint();
	boolean avisoDeJogadaAndroid = true;
	boolean primeiroJogadorActivo = true;							// jogador a jogar
	private int pontoAlertaX = 0;
	private int pontoAlertaY = 0;
	private int tipoAlerta = -1;//0-intercertou 1 -tocou noutra linha 2-mais de duas ligaçoes num ponto 3-toque de um ponto dentro da margem de outro 4-linha muito perto de um ponto durante a jogada
	private int pontoPartida = -1;
	private int pontoChegada = -1;
	int inicioYDeDesligarAlertaDeJogadaAndroid;// distancia desde o fim do ecrã até ao sitio aonde uma jogada pode desligar o aviso de jogada do jogador android
	int fimYDeDesligarAlertaDeJogadaAndroid;// distancia desde o fim do ecrã até ao sitio aonde uma jogada pode desligar o aviso de jogada do jogador android
	int pixelToqueX;
	int pixelToqueY;
	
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
	  float da1Absoluto= Math.abs(da1);
	  float da2Absoluto= Math.abs(da2);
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
							  			// magnitudes are settled here; only a shared intercept
							  			// with overlapping x ranges counts.
							  			if(da1Absoluto == da2Absoluto ){	// caso onde os declives sao iguais, para evitar o erro de diviso por zero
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
			// 0.41887902047863906 is 24° in radians (2π/15); at 20° apart each angle shifts by 2°.
			if (angulosRelativos < 0.41887902047863906 ){														//se os angulos relativos são menores do que 24 graus	
				ang1 = ang1 - ((0.41887902047863906-angulosRelativos)/2)*sinal;		//decrementa angulo1 metade do que falta para os 24 graus
				ang2 = ang2 + ((0.41887902047863906-angulosRelativos)/2)*sinal;		//aumenta angulo2 metade do que falta para os 24 graus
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

}
