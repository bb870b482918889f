package com.seldafen.onileda.AOSprouts;
import android.os.Handler;
import android.view.View;
import java.util.Random;

public class AnimationView extends View {

	//ATRIBUTOS e CONSTANTES

	static int numPontosActuais = 3;
	static int raioPonto;
	/**
	 * fimDoJogo reads index 0 for the first player and 1 for the second.
	 */
	static final int[] tipoDeJogador = {1, 0};

	/**
	 * Static, so shared by every AnimationView. Slot 39 is reserved as the scratch point.
	 */
	static final Ponto[] ponto = new Ponto[41];
	final Linha[] linha = new Linha[58];
	final Area[] area = new Area[25];
	/**
	 * Area 0 is the outer area and root of the nesting; counting starts with it alone.
	 */
	int numAreasRegistadas = 1;
	final Area areaParaTestes = new Area();

	int contador;
	long tempoInicio = System.currentTimeMillis();
	boolean areaParaSegmentar = false;
	boolean areaParaSegmentar203definida = false;
	boolean novaAreaCriada = false;
	String linhasDoPerimetroParaArea203  = "";
	String pontosDoPerimetroParaArea203  = "";

	double decliveDePartidaDaJogadaAndroid;
	double decliveDeChegadaDaJogadaAndroid;
	int segmentoDePartidaX;
	int segmentoDePartidaY;
	int segmentoDeChegadaX;
	int segmentoDeChegadaY;
	boolean primeiroJogadorActivo = true; //assume valor false quando corresponde ao segundo jogador
	private int pontoPartidaJogadaAndroid = -1;
	private int pontoChegadaJogadaAndroid = -1;

	boolean terminarJogoDisponivel = false;
	boolean terminarJogoPedido = false;
	private int pontoAlertaX = 0;   //Atributos ligados ao "pop-up"
	private int pontoAlertaY = 0;
	private int tipoAlerta = -1;
	boolean reiniciarConfirmado = false;
	boolean jogoTerminado = false;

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
		String pontosPerimetroLocalQueConflitucom673 = area[numAreaDoPontoChegada].getPontosPertencentesAArea();
		if(numAreaDoPontoChegada>0) pontosPerimetroLocalQueConflitucom673 += area[numAreaDoPontoChegada].getPontosDoPerimetro();
		area_analiseDePerimetroParaNovaArea( pontoPartida, linhaIntermedia, pontoChegada,txtNumLinhaIntermedia, linhasDoPerimetroDaNovaAreaAtual,
				numAreasRegistadas,	pontosPerimetroLocalQueConflitucom673, handler );
	}

	/**
	 * Depth-first search for a closed perimeter from pontoChegada back to pontoPartida. Each step
	 * follows lines other than the one just used. Only points in the conflict list are followed.
	 * It stops as soon as novaAreaCriada is set.
	 */
	public void area_analiseDePerimetroParaNovaArea(int pontoPartida, int linhaIntermedia, int pontoChegada, String linhasDoPerimetroDaNovaAreaAtual, String pontosDoPerimetroDaNovaAreaAtual, int numAreaNOVA, String pontosPerimetroLocalQueConflitucom673, final Handler handler) {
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
			boolean pontoPertenceAPerimetro = (pontosPerimetroLocalQueConflitucom673.contains(txtComFormat2(pontosLigadosAOPontoChegada[i])));
			if(pontoPertenceAPerimetro&&(areaDefinida==0)) {
				area_analiseDePerimetroParaNovaArea(pontoPartida,linhasAParaChegar[i],pontosLigadosAOPontoChegada[i],linhasDoPerimetroDaNovaAreaAtual + txtComFormat2(linhasAParaChegar[i]),pontosDoPerimetroDaNovaAreaAtual + txtComFormat2(pontosLigadosAOPontoChegada[i]),numAreaNOVA,pontosPerimetroLocalQueConflitucom673, handler);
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

}
