/*
 * Stores spans in a growing LongArray of three-long entries and links each child to its parent by
 * writing the distance into the parent's entry. setFlag and invokeForId act on the first entry
 * with a given id, and offsetSpan shifts every span under a parent. work grows with entries and
 * serves as offsetSpan's stack, so it keeps the same length.
 */
package a_plugin

import kotlin.jvm.functions.Function4

// Each entry takes three longs: two packed pairs of ints, then a word holding
// flags (bits 60-63), the distance to the last child entry (bits 50-59),
// the parent id (bits 25-49) and the id (bits 0-24).
class PackedSpanList() {
    @JvmField var entries:LongArray = LongArray(192)
    @JvmField var work:LongArray = LongArray(192)
    @JvmField var size:Int = 0

    fun append(segmentId:Int,spanStart:Int,spanEnd:Int,lineIndex:Int,x:Int,
               extraId:Int = -1,paintLayer:Boolean,useWidthLock:Boolean,gapType:Boolean,extraIndex:Int = -1) {
        val old=entries
        val start=size
        val end=start+3
        size=end
        val length=old.size
        // Grows when end reaches length, to the larger of double the length or end; at size 189
        // with 192 longs, end 192 grows both arrays to 384.
        if(length<=end) {val new=maxOf(length*2,end);entries=old.copyOf(new);work=work.copyOf(new)}
        val cap=entries
        // The low int is masked so a negative spanEnd does not sign-extend over spanStart.
        cap[start]=(spanStart.toLong() shl 32) or (spanEnd.toLong() and 0xFFFFFFFFL)
        cap[start+1]=(lineIndex.toLong() shl 32) or (x.toLong() and 0xFFFFFFFFL)
        val flags=((if(gapType) 1L else 0L) shl 63) or ((if(useWidthLock) 1L else 0L) shl 62) or ((if(paintLayer) 1L else 0L) shl 61) or (1L shl 60) or (minOf(0,1023).toLong() shl 50)
        val id=extraId and 0x1FFFFFF
        cap[start+2]=flags or (id.toLong() shl 25) or (segmentId and 0x1FFFFFF).toLong()
        if(extraId>=0){
            // Search backwards for the parent entry and store the distance to this child
            var i=extraIndex
            if(i== -1) i=start-3
            while(i>=0){
                val slot=i+2
                val l=cap[slot]
                if((l.toInt() and 0x1FFFFFF)==id){
                    // A parent at index 0 and a child at start 6 give distance 2, capped at 1023.
                    // The search stops at the nearest matching parent, and nothing is written when
                    // none matches.
                    val distance=(start-i)/3
                    cap[slot]=(minOf(distance,1023).toLong() shl 50) or (l and PackedSpanMasks.CLEAR_DISTANCE)
                    return
                }
                i-=3
            }
        }
    }

    fun setFlag(segmentId:Int,enabled:Boolean){
        val id=segmentId and 0x1FFFFFF
        val a=entries
        val n=size
        var i=0
        while(i<a.size-2&&i<n){
            val slot=i+2
            val raw=a[slot]
            if((raw.toInt() and 0x1FFFFFF)==id){
                val bit=if(enabled) 1L else 0L
                // Rewrites the flag bits of the first entry with this id to enabled; an unknown id
                // changes nothing.
                a[slot]=(0x6FFFFFFFFFFFFFFFL and raw) or (1152921504606846976L*bit) or (bit*Long.MIN_VALUE)
                return
            }
            i+=3
        }
    }

    fun offsetSpan(id:Int,packedRange:Long,delta:Int) {
        val cap=entries
        val rangeToSearch=work
        rangeToSearch[0]=packedRange
        var packedStartEnd=1

        while (packedStartEnd >0) {
            packedStartEnd--
            val valsIdx=rangeToSearch[packedStartEnd]
            val valsId=valsIdx.toInt() and 0x1FFFFFF
            var i=(valsIdx shr 25).toInt() and 0x1FFFFFF
            val distance=(valsIdx shr 50).toInt() and 0x3FF
            val slotEndIndex=if(distance==1023)size else distance*3+i
            if(i<0)break

            while(i<cap.size-2&&i<slotEndIndex){
                val slot=i+2
                val raw=cap[slot]
                if(((raw shr 25).toInt() and 0x1FFFFFF)==valsId){
                    val idx=cap[i]
                    val second=i+1
                    val decrement=cap[second]
                    // spanStart gets id and spanEnd gets delta, so (10, 20) with id 1 and delta 5
                    // becomes (11, 25); the second pair is shifted the same way.
                    cap[i]=((idx.toInt()+delta).toLong() and 0xFFFFFFFFL) or (((idx shr 32).toInt()+id).toLong() shl 32)
                    cap[second]=((decrement.toInt()+delta).toLong() and 0xFFFFFFFFL) or (((decrement shr 32).toInt()+id).toLong() shl 32)
                    // Copies bit 63 into bit 60 and keeps all other bits.
                    cap[slot]=(((raw shr 63) and 1L) shl 60) or raw
                    // Entries with children are pushed so their children get offset too
                    if(((raw shr 50).toInt() and 0x3FF)>0){
                        rangeToSearch[packedStartEnd]=(PackedSpanMasks.CLEAR_PARENT and raw) or (((i+3) and 0x1FFFFFF).toLong() shl 25)
                        packedStartEnd++
                    }
                }
                i+=3
            }
        }
    }

    fun invokeForId(f:Function4<Int,Int,Int,Int,Unit>,id:Int){
        val target=id and 0x1FFFFFF
        val cap=entries
        val n=size
        var i=0
        while(i<cap.size-2&&i<n){
            if((cap[i+2].toInt() and 0x1FFFFFF)==target){
                val l=cap[i]
                val r=cap[i+1]
                // Passes spanStart, spanEnd, lineIndex and x of the first match; an unknown id
                // never calls f.
                f.invoke((l shr 32).toInt(),l.toInt(),(r shr 32).toInt(),r.toInt())
                return
            }
            i+=3
        }
    }

}
