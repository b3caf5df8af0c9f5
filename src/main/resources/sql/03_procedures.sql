-- Service module procedures; the framework calls each as SELECT fn(?) with the record key.

-- Numbers an order saved under 'AUTO' as SVyymm-nnnn in the master and every detail table.
CREATE OR REPLACE FUNCTION spserviceorder_new(p_svcrcvno varchar) RETURNS varchar AS $$
DECLARE
    v_prefix varchar := 'SV' || to_char(current_date, 'YYMM') || '-';
    v_no     varchar;
BEGIN
    IF p_svcrcvno IS DISTINCT FROM 'AUTO' THEN
        RETURN p_svcrcvno;
    END IF;
    SELECT v_prefix || lpad((coalesce(max(substr(svcrcvno, length(v_prefix) + 1)::integer), 0) + 1)::text, 4, '0')
      INTO v_no
      FROM svcrcv
     WHERE svcrcvno LIKE v_prefix || '%'
       AND substr(svcrcvno, length(v_prefix) + 1) ~ '^[0-9]+$';
    UPDATE svcrcv             SET svcrcvno = v_no WHERE svcrcvno = 'AUTO';
    UPDATE svcrcvditem        SET svcrcvno = v_no WHERE svcrcvno = 'AUTO';
    UPDATE svcrcvdkelengkapan SET svcrcvno = v_no WHERE svcrcvno = 'AUTO';
    UPDATE svcrcvdtask        SET svcrcvno = v_no WHERE svcrcvno = 'AUTO';
    UPDATE service_status     SET svcrcvno = v_no WHERE svcrcvno = 'AUTO';
    UPDATE svcoutsource       SET svcrcvno = v_no WHERE svcrcvno = 'AUTO';
    UPDATE svcpart            SET svcrcvno = v_no WHERE svcrcvno = 'AUTO';
    RETURN v_no;
END;
$$ LANGUAGE plpgsql;

CREATE OR REPLACE FUNCTION spserviceorder_void(p_svcrcvno varchar) RETURNS varchar AS $$
BEGIN
    UPDATE svcrcv SET isvoid = true WHERE svcrcvno = p_svcrcvno;
    RETURN p_svcrcvno;
END;
$$ LANGUAGE plpgsql;

CREATE OR REPLACE FUNCTION spserviceorder_delete(p_svcrcvno varchar) RETURNS varchar AS $$
BEGIN
    DELETE FROM svcrcvditem        WHERE svcrcvno = p_svcrcvno;
    DELETE FROM svcrcvdkelengkapan WHERE svcrcvno = p_svcrcvno;
    DELETE FROM svcrcvdtask        WHERE svcrcvno = p_svcrcvno;
    DELETE FROM service_status     WHERE svcrcvno = p_svcrcvno;
    DELETE FROM svcoutsource       WHERE svcrcvno = p_svcrcvno;
    DELETE FROM svcpart            WHERE svcrcvno = p_svcrcvno;
    DELETE FROM svcrcv             WHERE svcrcvno = p_svcrcvno;
    RETURN p_svcrcvno;
END;
$$ LANGUAGE plpgsql;

-- Host's new-sale work, then marks the order's parts billed by the sale's lines
-- (sale.svcrefno is the order, saled.svcpartno the part). Parts this sale marked
-- before (an edited sale) are unmarked first.
CREATE OR REPLACE FUNCTION spsale_newservice(p_saleno varchar) RETURNS varchar AS $$
DECLARE
    v_saleno varchar;
BEGIN
    v_saleno := spsale_new(p_saleno);
    UPDATE svcpart SET isgenerated = false, refno = NULL WHERE refno = v_saleno;
    UPDATE svcpart p SET isgenerated = true, refno = v_saleno
      FROM sale s JOIN saled d ON d.saleno = s.saleno
     WHERE s.saleno = v_saleno
       AND d.svcpartno IS NOT NULL
       AND p.svcrcvno = s.svcrefno
       AND p.svcpartno = d.svcpartno;
    RETURN v_saleno;
END;
$$ LANGUAGE plpgsql;

-- Host's void, then frees the parts the sale billed.
CREATE OR REPLACE FUNCTION spsale_voidservice(p_saleno varchar) RETURNS varchar AS $$
BEGIN
    PERFORM spsale_void(p_saleno);
    UPDATE svcpart SET isgenerated = false, refno = NULL WHERE refno = p_saleno;
    RETURN p_saleno;
END;
$$ LANGUAGE plpgsql;
