package com.seldafen.onileda.AOSprouts;
import android.view.View;

public class AnimationView extends View {

	// variáveis com alcance na classe
	static int numPontosActuais = 3, raioDeInfluenciaDoPonto, raioPonto;
	final static Ponto ponto[] = new Ponto[41];
	private int dimensaoMinimaSegmento; // igual ao raio do ponto
	int pixelToqueX, pixelToqueY;
	boolean pontoDePartidaEmValidacao = true, novaAreaCriada = false; // se
																		// houve
																		// criação
																		// de
																		// nova
																		// área
	private int numLinhasDesenhadas = 0;
	final Linha linha[] = new Linha[58];
	final Area area[] = new Area[25];
	/**
	 * Starts at 1 because area 0 exists from the start.
	 */
	int  numAreasRegistadas=1;
	final Linha linhaEmProgresso = new Linha(); // se num_vertices>0 é porque
												// existe uma linha em
												// progresso
	private int pontoAlertaX = 0, pontoAlertaY = 0, tipoAlerta = -1;
	private boolean tracadoDeLinhaADecorrer = false;
	private int pontoPartida=-1, pontoChegada=-1;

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
			boolean temLigacaoAInaPerifericaCurta = false;
			int k = 0;
			while (k < numLinhas && !temLigacaoAInaPerifericaCurta) {
				int linhaAVer = ponto[ponto_sem_FormatarInfo].getLinhaLigada(k);
				if (linha[linhaAVer].getAreasACujoPerimetroPertence().length()<8){ // menos de 2 áreas a que pertence
					temLigacaoAInaPerifericaCurta = true;
				}
			k++;	
			}
			if (temLigacaoAInaPerifericaCurta == false){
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

			String narizLinhasComAPontoPertencente = ponto[ponto_PrimeiroSelecionado].getAreasACujoPerimetroPertence();
			for (int j = 0; j < narizLinhasComAPontoPertencente.length(); j = j + 4) {
				//adiciona à cadeia dos pontos ligáveis os pontos das outras áreas limítrofes
				int numArea = Integer.parseInt(narizLinhasComAPontoPertencente.substring(j, j + 4).substring(1, 3));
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

		int numtrainadoresX = 0, numtrainadoresY = 0, numero_de_segmentos=0;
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
		numtrainadoresX =(int)(segmento_angular * Math.sin(declive2pontos));
		numtrainadoresY =(int)(segmento_angular * Math.cos(declive2pontos));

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
					last_vertice_x = last_vertice_x + numtrainadoresX;
					last_vertice_y = last_vertice_y - (numtrainadoresY);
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
				pontoAlertaX = linhaEmProgresso.getVerticeX(499);
				pontoAlertaY = linhaEmProgresso.getVerticeY(499);
				tipoAlerta = 3;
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
	
} // fim da View
