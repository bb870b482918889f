package com.seldafen.onileda.AOSprouts;

import android.graphics.Paint;

/**
 * A game point: its centre, radius and paint, up to three connections, and direction and crossing
 * data stored per line index.
 */
public class Ponto {
    /* Numero de ligações do ponto, de 0 até 3;
    * com 3 ligações o ponto fica inactivo
    */
    int numLigacoes           = 0;

    /* Linhas ligadas ao ponto, no maximo 3 */
    private final int linhasLigadas[]             = {-1,-1,-1};
    /* Pontos ligados, terminais das linhas, no maximo 3 */
    private final int pontosLigados[]             = {-1,-1,-1};
    
    /* Coordenadas horizontais do centro do ponto */
    private int centroX;
    /* Coordenadas verticais do centro do ponto */
    private int centroY;
    
    /**
     * Area index, set back to 0 by both reiniciaPonto and setNovoPonto.
     */
    private int area                                = 0;
    private String areasACujoPerimetroPertence      = "";
    
    /* Direcção nos extremos (inicial e final) de cada linha */
    private final int direccaoNosExtremos[][]     = new int[58][2];
    
    /* Cruzamentos (superiores e inferiores) com cada linha */
    private final int cruzamentosComALinha[][]    = new int[58][2];
    
    /* Raio do ponto */
    private int raio;
    
    private Paint corPonto;

    /**
     * Indices of connectable points joined as text; an index whose text is already present is not
     * added again.
     */
    private String pontosLigaveis                   = "";
    
    /**
     * Clears the centre, link slots, area and text lists. It keeps numLigacoes, raio, corPonto and
     * the direction and crossing tables.
     */
    public void reiniciaPonto(){
        
        centroX                                   = 0;
        centroY                                   = 0;
        
        for (int i = 0; i<3;i++){
            linhasLigadas[i]                        = -1;
            pontosLigados[i]                        = -1;
        }
        
        area                                        = 0;
        areasACujoPerimetroPertence                 = "";
        pontosLigaveis                              = "";
        
    }
    /**
     * Definir a direcção no ponto inicial da linha
     *
     * @param indiceDaLinha - indice da linha
     * @param verticeDaLinha    - valor da direcção
     */
    public void setDireccaoNoPontoInicialDaLinha(int indiceDaLinha, int verticeDaLinha){
        
        // indiceDaLinha must be from 0 to 57, the row count of direccaoNosExtremos. Column 0 holds
        // the start end and column 1 the final end.
        direccaoNosExtremos[indiceDaLinha][0]     = verticeDaLinha;
        
        
    }
    
    /**
     * Definir a direcção no ponto final da linha
     *
     * @param indiceDaLinha - indice da linha
     * @param verticeDaLinha    - valor da direcção
     */
    public void setDireccaoNoPontoFinalDaLinha(int indiceDaLinha, int verticeDaLinha){
        
        direccaoNosExtremos[indiceDaLinha][1]     = verticeDaLinha;
        
        
    }
    
    /**
     * Requisitar a direcção no ponto inicial da linha
     *
     * @param indiceDaLinha - indice da linha
     */
    public int getDireccaoNoPontoInicialDaLinha(int indiceDaLinha){
        
         return direccaoNosExtremos[indiceDaLinha][0];
        
        
    }
    
    /**
     * Requisitar a direcção no ponto final da linha
     *
     * @param indiceDaLinha - indice da linha
     */
    public int getDireccaoNoPontoFinalDaLinha(int indiceDaLinha){
        
        return direccaoNosExtremos[indiceDaLinha][1];
        
    }
    /**
     * Definir os cruzamentos superiores com a linha
     *
     * @param valorIndice            - indice da linha
     * @param cruzamentoSuperior     - numero de cruzamentos superiores
     */
    public void setCruzamentosSuperioresComALinha(int valorIndice, int cruzamentoSuperior){
        
        // Rows 0 to 57 by line index; column 0 holds upper crossings and column 1 lower crossings.
        cruzamentosComALinha[valorIndice][0]     = cruzamentoSuperior;
        
        
    }
    
    /**
     * Definir os cruzamentos inferiores com a linha
     *
     * @param valorIndice            - indice da linha
     * @param cruzamentoInferior     - numero de cruzamentos inferiores
     */
    public void setCruzamentosInferioresComALinha(int valorIndice, int cruzamentoInferior){
        
        cruzamentosComALinha[valorIndice][1]     = cruzamentoInferior;
        
        
    }
    
    /**
     * Requisitar os cruzamentos superiores com a linha
     *
     * @param valorIndice            - indice da linha
     */
    public int getCruzamentosSuperioresComALinha(int valorIndice){
        
        return cruzamentosComALinha[valorIndice][0];
        
        
    }
    
    /**
     * Requisitar os cruzamentos inferiores com a linha
     *
     * @param valorIndice            - indice da linha
     */
    public int getCruzamentosInferioresComALinha(int valorIndice){
        
        return cruzamentosComALinha[valorIndice][1];
        
    }
    
    /**
     * Regista uma area a cujo perimetro este ponto pertence.
     *
     * @param valorADicionar - codigo da area
     *
     */
    public void adicionaAreaACujoPerimetroPertence(String valorADicionar){
        if (!areasACujoPerimetroPertence.contains(valorADicionar)) // evita a duplicação
            areasACujoPerimetroPertence                   += valorADicionar;
    }
    /**
     * Retira uma area a cujo perimetro este ponto pertence.
     *
     * @param valorARetirar - codigo da area
     *
     */
    public void retirarAreaACujoPerimetroPertence(String valorARetirar){
        areasACujoPerimetroPertence     = areasACujoPerimetroPertence.replace(valorARetirar, "");
    }
    
   
    /**
     * Adicionar ponto a lista de potenciais ligaveis a este ponto
     *
     * @param indicePontoSelect    - indice do ponto seleccionado
     */
    public void addPontoLigavel(String indicePontoSelect){
        
        // Substring test: the index is added only if its text does not already appear in the list.
        if (!pontosLigaveis.contains(indicePontoSelect))
            pontosLigaveis      = pontosLigaveis + indicePontoSelect;
        
    }
    
    /**
     * Registar as linhas e pontos ligados
     *
     * @param linhaID           - indice da linha que faz esta ligaçao
     * @param indiceLigacao     - indice do ponto ao qual esta selecçao se  ligou
     */
    public void incrementaNumeroLigacoes(int linhaID, int indiceLigacao){
        
        
        // The slot is the current count, so links fill 0, 1 and 2 in order. A fourth call, with
        // numLigacoes at 3, throws ArrayIndexOutOfBoundsException.
        linhasLigadas[numLigacoes]          = linhaID;
        pontosLigados[numLigacoes]          = indiceLigacao;
        
        numLigacoes++;
        // Three links switch the paint to the inactive one; fewer links keep the active paint.
        if (numLigacoes == 3)
            corPonto =  AnimationView.paintPontoInactivo;
        else
            corPonto =  AnimationView.paintPontoActivo;

    }
    
    /**
     * Detectar se o pixel casado se encontra na vizinhança do ponto seleccionado
     *
     * @param x_antes   - coordenada horizontal do pixel casado
     * @param y_antes   - coordenada vertical do pixel casado
     */
    public boolean temPixelDentroDoRaioDeInfluencia(int x_antes,int y_antes){
        
        // Strict less-than: a pixel exactly at the influence radius counts as outside.
        if (AnimationView.distancia2pontos(x_antes,y_antes,centroX,centroY)< AnimationView.raioDeInfluenciaDoPonto){
            

            return true;
        }else{
            
            return false;
        }
    }
    
    /**
     * Obter o indice da linha ligada ao ponto na posicao indicada
     *
     * @param linha - posicao da ligaçao (0 a 2)
     */
    public int getLinhaLigada(int linha) {
        // linha must be from 0 to 2; an unused slot returns -1.
        return linhasLigadas[linha];
    }
    
    /**
     * Obter o indice sinalezador da area(s) criada(s) na vizinhança do ponto
     *
     */
    public int getArea() {
        return area;
    }
    /**
     * Codigos das areas a cujo perimetro o ponto pertence
     *
     */
    public String getAreasACujoPerimetroPertence(){ return areasACujoPerimetroPertence; }
    
    public int getCentroX() {
        return centroX;
    }
    
    /**
     * Obter a coordenada vertical (Y) do ponto
     *
     */
    public int getCentroY() {
        return centroY;
    }
    
    /**
     * Obter a cor do ponto
     *
     */
    public Paint getCorPonto() {
        return corPonto;
    }
    
    /**
     * Obter o numero de linhas ligadas ao ponto de 0 até um maximo de 3
     *
     */
    public int getNumLigacoes() {
        return numLigacoes;
    }
    
    /**
     * Obter a lista dos pontos ligaveis a este ponto
     *
     */
    public String getPontosLigaveis(){
        return pontosLigaveis;
    }
    
    /**
     * Obter o raio do ponto
     *
     */
    public int getRaio() {
        return raio;
    }
    
    /**
     * Alterar a area na qual o ponto possa fazer parte
     *
     * @param valor - valor escolhido
     *
     */
    public void setArea(int valor) {
        this.area                                           = valor;
    }
    /**
     * Definir o valor  coord. X do ponto
     *
     * @param centroX valor esclhido para o ponto
     */
    public void setCentroX(int centroX) {
        this.centroX                                        = centroX;
    }
    
    /**
     * Definir o valor  coord. y do ponto
     *
     * @param centroY valor esclhido para o ponto
     */
    public void setCentroY(int centroY) {
        this.centroY                                        = centroY;
    }
    
    /**
     * Definir um novo ponto
     *
     * @param x_           - valor escolhido para centro.x
     * @param y_           - valor escolhido para centro.y
     * @param raio_         - valor escolhido para o raio do ponto
     * @param corPonto      - definir a cor do ponto
     */
    public void setNovoPonto(int x_,int y_,int raio_,Paint corPonto){
        
        this.centroX                                        = x_;
        this.centroY                                        = y_;
        this.raio                                           = raio_;
        this.corPonto                                       = corPonto;
        this.area                                           = 0;
        // Resets the link count but not the linhasLigadas and pontosLigados slots. Those keep
        // their earlier indices until reiniciaPonto or new links overwrite them.
        this.numLigacoes                                    = 0;
        this.areasACujoPerimetroPertence                    = "";
    }
    
    /**
     * Replaces the whole list with no duplicate check.
     */
    public void setPontosLigaveis(String pontosLigaveis_){
        pontosLigaveis      = pontosLigaveis_;
    }
}
