/*
 * Holds a flat table of long constants that are resolved once, in textual order, during class
 * initialization. Some entries read a BaseTokens field directly and the rest copy a field declared
 * earlier in this class, so one base value can fan out to many names through chains of copies. The
 * class is abstract and has only static members, so it is used purely through its fields.
 */
package a_plugin;

// Theme token table: each entry takes a base token or aliases an earlier entry.
public abstract class ThemeTokens {
   /**
    * tokena keeps its base name, but the next entry does not: tokenb takes BaseTokens.tokenf, so
    * neither position nor name tells which base field an entry reads.
    */
   public static final long tokena = BaseTokens.tokena;
   public static final long tokenb = BaseTokens.tokenf;
   public static final long tokenc = BaseTokens.tokens;
   /**
    * tokenm0, tokent0, tokenw0, tokenZ0, tokenk1, tokenl1, tokenU1, tokenk2, tokenA2, tokenG2,
    * tokend3, tokeng3, tokeno3 and tokenv3 all reach BaseTokens.tokens through this entry and
    * tokenc, so changing tokenc changes every one of them.
    */
   public static final long tokend = tokenc;
   public static final long tokene = BaseTokens.tokenb;
   public static final long tokenf = BaseTokens.tokenc;
   public static final long tokeng = BaseTokens.tokend;
   public static final long tokenh = BaseTokens.tokene;
   /**
    * Copies tokenb and so equals BaseTokens.tokenf; because copies read earlier fields by simple
    * name, moving this line above tokenb would be an illegal forward reference and would not
    * compile.
    */
   public static final long tokeni = tokenb;
   public static final long tokenj = BaseTokens.tokeng;
   public static final long tokenk = BaseTokens.tokenh;
   /**
    * Feeds tokenY0, tokend1, tokenC2, tokenD2 and tokene3, which all equal BaseTokens.tokenh
    * through tokenk.
    */
   public static final long tokenl = tokenk;
   public static final long tokenm = BaseTokens.tokeni;
   public static final long tokenn = BaseTokens.tokenj;
   public static final long tokeno = BaseTokens.tokenl;
   public static final long tokenp = BaseTokens.tokenm;
   public static final long tokenq = BaseTokens.tokenp;
   public static final long tokenr = BaseTokens.tokenK;
   public static final long tokens = BaseTokens.tokenJ;
   public static final long tokent = BaseTokens.tokenI;
   public static final long tokenu = BaseTokens.tokenH;
   public static final long tokenv = BaseTokens.tokenF;
   public static final long tokenw = BaseTokens.tokenD;
   public static final long tokenx = BaseTokens.tokenC;
   /**
    * Feeds tokens1, tokent1, tokenR1, tokenl2, tokenn3 and tokenw3, which all equal
    * BaseTokens.tokenC through tokenx.
    */
   public static final long tokeny = tokenx;
   public static final long tokenz = BaseTokens.tokenB;
   public static final long tokenA = BaseTokens.tokenA;
   public static final long tokenB = BaseTokens.tokeny;
   public static final long tokenC = BaseTokens.tokenw;
   public static final long tokenD = BaseTokens.tokenu;
   public static final long tokenE = BaseTokens.tokenQ;
   public static final long tokenF = BaseTokens.tokenR;
   public static final long tokenG = BaseTokens.tokenS;
   public static final long tokenH = BaseTokens.tokenP;
   public static final long tokenI = BaseTokens.tokenN;
   public static final long tokenJ = BaseTokens.tokenM;
   public static final long tokenK = BaseTokens.tokenW;
   public static final long tokenL = BaseTokens.tokenY;
   public static final long tokenM = BaseTokens.tokenZ;
   public static final long tokenN = BaseTokens.tokenb0;
   public static final long tokenO = BaseTokens.tokenT;
   public static final long tokenP = BaseTokens.tokenV;
   public static final long tokenQ = BaseTokens.tokeng0;
   public static final long tokenR = BaseTokens.tokeni0;
   public static final long tokenS = BaseTokens.tokenc0;
   public static final long tokenT = BaseTokens.tokenf0;
   public static final long tokenU = BaseTokens.tokene0;
   public static final long tokenV = BaseTokens.tokenj0;
   public static final long tokenW = BaseTokens.tokenk0;
   public static final long tokenX = BaseTokens.tokenl0;
   public static final long tokenY = BaseTokens.tokenn0;
   public static final long tokenZ = BaseTokens.tokenq0;
   /**
    * Reads BaseTokens.tokenp0, a value that has no link to this class's own tokenp0, which
    * resolves to BaseTokens.tokenm; tokeny0 copies this entry.
    */
   public static final long tokena0 = BaseTokens.tokenp0;
   public static final long tokenb0 = BaseTokens.tokent0;
   public static final long tokenc0 = BaseTokens.tokenv0;
   public static final long tokend0 = BaseTokens.tokenx0;
   public static final long tokene0 = BaseTokens.tokenA0;
   public static final long tokenf0 = BaseTokens.tokenD0;
   public static final long tokeng0 = BaseTokens.tokenE0;
   public static final long tokenh0 = BaseTokens.tokenF0;
   public static final long tokeni0 = BaseTokens.tokenH0;
   public static final long tokenj0 = BaseTokens.tokenI0;
   public static final long tokenk0 = BaseTokens.tokenK0;
   public static final long tokenl0 = BaseTokens.tokenM0;
   public static final long tokenm0 = tokend;
   public static final long tokenn0 = tokenp;
   public static final long tokeno0 = tokenq;
   /**
    * Resolves through tokenn0 and tokenp to BaseTokens.tokenm, and tokenX1 copies it in turn.
    */
   public static final long tokenp0 = tokenn0;
   /**
    * Feeds tokenr0, tokenb2, tokenc2 and tokenb3, which all equal BaseTokens.tokenk.
    */
   public static final long tokenq0 = BaseTokens.tokenk;
   public static final long tokenr0 = tokenq0;
   public static final long tokens0 = tokenn;
   public static final long tokent0 = tokenm0;
   public static final long tokenu0 = tokenj;
   public static final long tokenv0 = tokenm;
   public static final long tokenw0 = tokent0;
   /**
    * Resolves through tokeno0 and tokenq to BaseTokens.tokenp, and passes that value on to
    * tokenc1, tokenT1, tokenF2 and tokenH2.
    */
   public static final long tokenx0 = tokeno0;
   public static final long tokeny0 = tokena0;
   public static final long tokenz0 = BaseTokens.tokeno0;
   public static final long tokenA0 = BaseTokens.tokenr0;
   public static final long tokenB0 = BaseTokens.tokens0;
   /**
    * Root of a long run: tokenB3 reaches BaseTokens.tokenu0 only after passing tokenA3, tokenz3,
    * tokeny3, tokenM2, tokenL2, tokenK2, tokenJ2, tokenI2, tokenx1 and this entry.
    */
   public static final long tokenC0 = BaseTokens.tokenu0;
   /**
    * tokenD0 copies tokene0, i.e. BaseTokens.tokenA0, while tokenB1 below copies tokenf0, i.e.
    * BaseTokens.tokenD0, so the two D0 names hold unrelated values.
    */
   public static final long tokenD0 = tokene0;
   public static final long tokenE0 = BaseTokens.tokeny0;
   public static final long tokenF0 = BaseTokens.tokenz0;
   public static final long tokenG0 = tokenD0;
   public static final long tokenH0 = tokenV;
   public static final long tokenI0 = BaseTokens.tokenG0;
   /**
    * tokenJ0, tokenK0 and tokenL0 copy tokenE, tokenF and tokenG, and are copied again by tokenL1
    * to tokenN1 and then tokenr2 to tokent2, so tokenr2 equals BaseTokens.tokenQ.
    */
   public static final long tokenJ0 = tokenE;
   public static final long tokenK0 = tokenF;
   public static final long tokenL0 = tokenG;
   public static final long tokenM0 = tokenO;
   public static final long tokenN0 = BaseTokens.tokenU;
   public static final long tokenO0 = tokenS;
   public static final long tokenP0 = tokenT;
   public static final long tokenQ0 = BaseTokens.tokend0;
   public static final long tokenR0 = tokenQ;
   public static final long tokenS0 = BaseTokens.tokenh0;
   public static final long tokenT0 = tokenM;
   public static final long tokenU0 = BaseTokens.tokena0;
   public static final long tokenV0 = tokenK;
   public static final long tokenW0 = BaseTokens.tokenX;
   public static final long tokenX0 = tokenv0;
   public static final long tokenY0 = tokenl;
   public static final long tokenZ0 = tokenw0;
   /**
    * Resolves through tokens0 and tokenn to BaseTokens.tokenj; tokenE2, tokenc3 and tokenh3 copy
    * it.
    */
   public static final long tokena1 = tokens0;
   public static final long tokenb1 = tokeno;
   public static final long tokenc1 = tokenx0;
   public static final long tokend1 = tokenY0;
   public static final long tokene1 = tokenX0;
   public static final long tokenf1 = tokenz;
   public static final long tokeng1 = tokenA;
   public static final long tokenh1 = tokenB;
   public static final long tokeni1 = tokenC;
   public static final long tokenj1 = tokenD;
   public static final long tokenk1 = tokenZ0;
   public static final long tokenl1 = tokenk1;
   public static final long tokenm1 = tokenr;
   public static final long tokenn1 = tokens;
   public static final long tokeno1 = tokent;
   public static final long tokenp1 = tokenu;
   public static final long tokenq1 = tokenv;
   public static final long tokenr1 = tokenw;
   public static final long tokens1 = tokeny;
   public static final long tokent1 = tokens1;
   /**
    * Resolves through tokenO0 and tokenS to BaseTokens.tokenc0; tokeny2, tokenU2 and tokenx3 copy
    * it.
    */
   public static final long tokenu1 = tokenO0;
   public static final long tokenv1 = tokenZ;
   public static final long tokenw1 = tokenB0;
   public static final long tokenx1 = tokenC0;
   public static final long tokeny1 = BaseTokens.tokenw0;
   public static final long tokenz1 = BaseTokens.tokenB0;
   public static final long tokenA1 = BaseTokens.tokenC0;
   public static final long tokenB1 = tokenf0;
   public static final long tokenC1 = tokeng0;
   public static final long tokenD1 = tokenI0;
   public static final long tokenE1 = tokenj0;
   public static final long tokenF1 = BaseTokens.tokenJ0;
   public static final long tokenG1 = BaseTokens.tokenL0;
   public static final long tokenH1 = tokenH0;
   public static final long tokenI1 = tokenW;
   public static final long tokenJ1 = tokenX;
   public static final long tokenK1 = BaseTokens.tokenm0;
   public static final long tokenL1 = tokenJ0;
   public static final long tokenM1 = tokenK0;
   public static final long tokenN1 = tokenL0;
   public static final long tokenO1 = tokenH;
   public static final long tokenP1 = tokenI;
   public static final long tokenQ1 = BaseTokens.tokenN0;
   public static final long tokenR1 = tokent1;
   public static final long tokenS1 = BaseTokens.tokeno;
   public static final long tokenT1 = tokenc1;
   public static final long tokenU1 = tokenl1;
   public static final long tokenV1 = BaseTokens.tokenq;
   public static final long tokenW1 = BaseTokens.tokenr;
   public static final long tokenX1 = tokenp0;
   public static final long tokenY1 = BaseTokens.tokenn;
   public static final long tokenZ1 = tokenS1;
   public static final long tokena2 = tokenb1;
   public static final long tokenb2 = tokenr0;
   public static final long tokenc2 = tokenb2;
   public static final long tokend2 = tokene1;
   public static final long tokene2 = tokeng1;
   public static final long tokenf2 = BaseTokens.tokenz;
   public static final long tokeng2 = tokenh1;
   public static final long tokenh2 = BaseTokens.tokenx;
   public static final long tokeni2 = BaseTokens.tokenv;
   public static final long tokenj2 = BaseTokens.tokent;
   public static final long tokenk2 = tokenU1;
   public static final long tokenl2 = tokenR1;
   public static final long tokenm2 = BaseTokens.tokenL;
   public static final long tokenn2 = tokenm1;
   public static final long tokeno2 = tokeno1;
   public static final long tokenp2 = BaseTokens.tokenG;
   public static final long tokenq2 = BaseTokens.tokenE;
   public static final long tokenr2 = tokenL1;
   public static final long tokens2 = tokenM1;
   public static final long tokent2 = tokenN1;
   public static final long tokenu2 = tokenV0;
   public static final long tokenv2 = tokenT0;
   public static final long tokenw2 = tokenM0;
   public static final long tokenx2 = tokenR0;
   public static final long tokeny2 = tokenu1;
   public static final long tokenz2 = tokenP0;
   public static final long tokenA2 = tokenk2;
   public static final long tokenB2 = tokenu0;
   public static final long tokenC2 = tokend1;
   public static final long tokenD2 = tokenC2;
   public static final long tokenE2 = tokena1;
   public static final long tokenF2 = tokenT1;
   public static final long tokenG2 = tokenA2;
   public static final long tokenH2 = tokenF2;
   /**
    * tokenI2 through tokenM2 are consecutive copies of one value, BaseTokens.tokenu0 via tokenx1
    * and tokenC0, so editing any link in this run changes every later one.
    */
   public static final long tokenI2 = tokenx1;
   public static final long tokenJ2 = tokenI2;
   public static final long tokenK2 = tokenJ2;
   public static final long tokenL2 = tokenK2;
   public static final long tokenM2 = tokenL2;
   /**
    * Resolves through tokenO1 and tokenH to BaseTokens.tokenP; tokenC3 copies it.
    */
   public static final long tokenN2 = tokenO1;
   public static final long tokenO2 = BaseTokens.tokenO;
   public static final long tokenP2 = tokenP1;
   public static final long tokenQ2 = tokenN0;
   public static final long tokenR2 = tokenw2;
   public static final long tokenS2 = tokenQ0;
   public static final long tokenT2 = tokenz2;
   public static final long tokenU2 = tokeny2;
   public static final long tokenV2 = tokenS0;
   public static final long tokenW2 = tokenx2;
   public static final long tokenX2 = tokenU0;
   public static final long tokenY2 = tokenv2;
   public static final long tokenZ2 = tokenW0;
   /**
    * From here to the end, every entry copies an earlier field of this class, and none reads
    * BaseTokens directly.
    */
   public static final long tokena3 = tokenu2;
   public static final long tokenb3 = tokenc2;
   public static final long tokenc3 = tokenE2;
   public static final long tokend3 = tokenG2;
   public static final long tokene3 = tokenD2;
   public static final long tokenf3 = tokenB2;
   public static final long tokeng3 = tokend3;
   public static final long tokenh3 = tokenc3;
   public static final long tokeni3 = tokenm2;
   public static final long tokenj3 = tokenn2;
   public static final long tokenk3 = tokeno2;
   public static final long tokenl3 = tokenp2;
   public static final long tokenm3 = tokenq2;
   public static final long tokenn3 = tokenl2;
   public static final long tokeno3 = tokeng3;
   public static final long tokenp3 = tokene2;
   public static final long tokenq3 = tokenf2;
   public static final long tokenr3 = tokeng2;
   public static final long tokens3 = tokenh2;
   public static final long tokent3 = tokeni2;
   public static final long tokenu3 = tokenj2;
   public static final long tokenv3 = tokeno3;
   public static final long tokenw3 = tokenn3;
   public static final long tokenx3 = tokenU2;
   public static final long tokeny3 = tokenM2;
   public static final long tokenz3 = tokeny3;
   public static final long tokenA3 = tokenz3;
   public static final long tokenB3 = tokenA3;
   public static final long tokenC3 = tokenN2;
   public static final long tokenD3 = tokenO2;
   /**
    * New entries belong after their source; a qualified forward reference such as
    * ThemeTokens.tokenX written above tokenX compiles, but unless that field is a compile-time
    * constant it reads 0 during initialization.
    */
   public static final long tokenE3 = tokenP2;
}
