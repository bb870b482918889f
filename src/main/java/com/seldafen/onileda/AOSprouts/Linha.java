package com.seldafen.onileda.AOSprouts;

import android.graphics.Paint;

/**
 * A drawn line: the indices of its start and end points, its vertex path, its paint, and the area
 * codes of the perimeters it belongs to.
 */
public class Linha {
    /* Indice do ponto no qual a linha começou */
    private int pontoInicio;
    /* Indice do ponto no qual a linha terminou */
    private int pontoFim;
    /* Número de vertices da linha */
    private int numVertices;
    /* Coordenadas dos vertices da linha: [indice][0] = x, [indice][1] = y */
    private final int vertice[][]           = new int[505][2];
    
    /* Cor definida para a linha */
    private Paint corLinha;
    
    /**
     * Area codes are joined with no separator, and a code is added only when it is not already a
     * substring.
     */
    private String areasACujoPerimetroPertence            = "";
    /**
     * Atribuir coordenas do novo vertices
     *
     * @param coord_x - coordenada x
     * @param coord_y - coordenada y
     */
    public void criarVertice(int coord_x, int coord_y) {
        // Counts up before writing. After setPontoInicio sets the count to 0, the first vertex
        // lands at index 1, and numVertices always equals the last index written. Indices past 504
        // throw ArrayIndexOutOfBoundsException.
        numVertices++;
        vertice[numVertices][0] = coord_x;
        vertice[numVertices][1] = coord_y;
    }
    
    /**
     * Atribuir coordenas do novo vertices
     *
     * @param pontoVertice      - ponto de referencia para chamada das coordenadas no array
     * @param coord_x         - coordenada x
     * @param coord_y         - coordenada y
     */
    public void setVertice(int pontoVertice, int coord_x, int coord_y) {
        
        // Overwrites a stored vertex without changing numVertices.
        vertice[pontoVertice][0]    = coord_x;
        vertice[pontoVertice][1]    = coord_y;
        
    }
    
    /**
     * Requisitar coordenas do pontoVertice no valor X
     *
     * @param verticeID - indice de referencia ao ponto seleccionado X
     */
    public int getVerticeX(int verticeID) {
        
        return vertice[verticeID][0];
    }
    /**
     * Requisitar coordenas do pontoVertice no valor Y
     *
     * @param verticeID - indice de referencia ao ponto seleccionado Y
     */
    public int getVerticeY(int verticeID) {
        
        return vertice[verticeID][1];
    }
    
    /**
     * Regista uma area a cujo perimetro esta linha pertence.
     *
     * @param valorADicionar - codigo da area
     *
     */
    public void adicionaAreaACujoPerimetroPertence(String valorADicionar){
        if (!areasACujoPerimetroPertence.contains(valorADicionar)) // evita a duplicação
            areasACujoPerimetroPertence                   += valorADicionar;
    }
    /**
     * Retira uma area a cujo perimetro esta linha pertence.
     *
     * @param valorARetirar - codigo da area
     *
     */
    public void retirarAreaACujoPerimetroPertence(String valorARetirar){
        // Removes every occurrence of the code from the joined string.
        areasACujoPerimetroPertence                         = areasACujoPerimetroPertence.replace(valorARetirar, "");
    }
    /**
     * Requisitar quais areas têm esta linha como
     * parte integrante do seu perimetro.
     *
     * @return            - retorna string com todos os codigos das areas.
     *
     */
    public String getAreasACujoPerimetroPertence() {
        return areasACujoPerimetroPertence;
    }
    
    public Paint getCorLinha() {
        return corLinha;
    }
    public int getNumVertices() {
        return numVertices;
    }
    
    /**
     * Requisitar ponto de seleçao do fim na linha
     *
     */
    public int getPontoFim() {
        return pontoFim;
    }
    
    /**
     * Requisitar ponto de seleçao do inicio da linha
     *
     */
    public int getPontoInicio() {
        return pontoInicio;
    }
    
    /**
     * Limpar areas associadas aos perimetros, o numero de vertices e os pontos de inicio e fim
     *
     */
    public void reiniciaLinha() {
        // Resets only the counters and area codes; the paint and stored coordinates are left as
        // they were.
        pontoInicio                                         = -1;
        pontoFim                                            = -1;
        // With the count at -1, the next criarVertice writes index 0; setPontoInicio sets the
        // count to 0 instead.
        numVertices                                         = -1;
        areasACujoPerimetroPertence                         = "";
    }
    /**
     * Atribuir nova cor a linha
     *
     * @param corLinha - cor definida para a linha
     */
    public void setCorLinha(Paint corLinha) {
        this.corLinha                                       = corLinha;
    }
    
    public void setNumVertices(int numVertices) {
        this.numVertices                                    = numVertices;
    }
    
    /**
     * Definicao do ponto de fim da linha
     *
     * @param valor - identificador do ponto escolhido
     */
    public void setPontoFim(int valor) {
        
        this.pontoFim                                       = valor;
        
    }
    
    /**
     * Definicao do ponto de inicio da linha
     *
     * @param valor - identificador do ponto escolhido
     */
    public void setPontoInicio(int valor) {
        
        this.pontoInicio                                    = valor;
        // Starting a line restarts the vertex count, so call this before adding vertices.
        numVertices                                         = 0;
    }
}
